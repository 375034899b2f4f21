/*
 * The four kinds of program that LauncherProgramData.type can record.
 */
package app.playback.watchnext;

public enum ProgramType {
  TYPE_JALRETO,
  TYPE_MEDIA_ITEM,
  TYPE_LISTING,
  TYPE_RECORDING;
  
  ProgramType() {
  }
}
