/*
 * Supplies Moshi JSON adapters for the three parcelable collection types in this package, choosing
 * by the raw class of the requested type. Returning null for any other type tells Moshi to try the
 * next registered factory.
 */
package app.common.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Creates Moshi adapters for ParcelableList, StringList and StringMap.
 */
public final class ParcelableCollectionAdapterFactory implements JsonAdapter.Factory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Types.getRawType strips generic arguments, so a request for ParcelableList<Foo> matches
    // ParcelableList.class below.
    final Class rawCollectionType = Types.getRawType(type);
    if (Intrinsics.areEqual(rawCollectionType, ParcelableList.class)) {
      // The element type comes from the type's generic argument, and the adapter resolves its own
      // element adapter from this same Moshi instance.
      return (JsonAdapter) (new ParcelableListJsonAdapter(
          Types.collectionElementType(type, rawCollectionType), moshi));
    }
    if (Intrinsics.areEqual(rawCollectionType, StringList.class)) {
      return (JsonAdapter) (new StringListJsonAdapter());
    }
    if (Intrinsics.areEqual(rawCollectionType, StringMap.class)) {
      return (JsonAdapter) (new StringMapJsonAdapter());
    }
    return null;
  }
}
