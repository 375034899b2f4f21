// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler writes into an app (it does
// not run here): the root mapper DataBindingUtil asks; it holds the app's own mapper, app.base2.DataBinderMapperImpl.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    // Named, not imported, so that stubs/ compiles without the app's sources.
    private static final String APP_MAPPER = "app.base2.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + APP_MAPPER, e);
        }
    }
}
