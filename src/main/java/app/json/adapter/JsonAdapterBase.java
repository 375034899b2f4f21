package app.json.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

/**
 * Base of the hand-written adapters. It keeps the factory that made the adapter and the type it
 * serves, so that an adapter can hand writing on to moshi.nextAdapter(factory, type, ...).
 */
public abstract class JsonAdapterBase<T> extends JsonAdapter<T> {

    public static final Set<Annotation> NO_ANNOTATIONS = Collections.emptySet();
    // The adapters name the same empty set in these ways too.
    public static final Set<Annotation> ANNOTATIONS = NO_ANNOTATIONS;
    public static final Set<Annotation> annotations = NO_ANNOTATIONS;

    public final JsonAdapter.Factory factory;
    public final Type type;

    public JsonAdapterBase(JsonAdapter.Factory factory, Type type) {
        this.factory = factory;
        this.type = type;
    }

    /**
     * The factory calls this with the Moshi that asked for the adapter, before the adapter is
     * used.
     */
    public abstract void setMoshi(Moshi moshi);
}
