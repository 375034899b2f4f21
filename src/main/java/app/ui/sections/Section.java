/*
 * Describes a titled group of getSize() items, shown as one header plus item rows.
 */
package app.ui.sections;

public interface Section<T>
{
  String getTitle();
  
  int getSize();
}
