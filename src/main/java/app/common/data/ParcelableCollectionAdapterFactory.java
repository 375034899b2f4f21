package app.common.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import i.f.b.k_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Creates Moshi adapters for ParcelableList, StringList and StringMap.
 */
public final class ParcelableCollectionAdapterFactory implements JsonAdapter.Factory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Matching is on the raw class, so ParcelableList<T> gets an adapter for its element type T.
    final Class rawCollectionType = Types.getRawType(type);
    if (k_2.a(rawCollectionType, ParcelableList.class)) {
      return (JsonAdapter) (new ParcelableListJsonAdapter(
          Types.collectionElementType(type, rawCollectionType), moshi));
    }
    if (k_2.a(rawCollectionType, StringList.class)) {
      return (JsonAdapter) (new StringListJsonAdapter());
    }
    if (k_2.a(rawCollectionType, StringMap.class)) {
      return (JsonAdapter) (new StringMapJsonAdapter());
    }
    // Returning null lets Moshi try its other factories for every other type.
    return null;
  }
}
