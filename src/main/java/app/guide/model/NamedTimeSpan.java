/*
 * Pairs a name and a code with the count, total count, page and total pages values that the
 * constructor passes up to ListMetadata.
 */
package app.guide.model;

@SuppressWarnings("unused")
public class NamedTimeSpan extends ListMetadata {

    public final String name;

    public final String code;

    public NamedTimeSpan(String name, String code, Long count, Long totalCount, Long page, Long totalPages) {
        super(count, totalCount, page, totalPages);
        this.name = name;
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

}
