/*
 * For Retrofit calls declared to return Unit, this discards the body and yields Unit; other types
 * are left to later factories.
 */
package app.network2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Ignores any response data */
public final class UnitResponseConverterFactory extends Converter.Factory
{
	public static final UnitResponseConverterFactory INSTANCE = new UnitResponseConverterFactory();

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
	{
		// Only the exact Unit class matches.
		if (Intrinsics.areEqual(type, Unit.class))
		{
			return UnitResponseConverter.INSTANCE;
		}

		return null;
	}

	private static final class UnitResponseConverter implements Converter<ResponseBody, Unit>
	{
		public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

		public UnitResponseConverter() { }

		@Override
		public Unit convert(ResponseBody value)
		{
			// Closing without reading releases the underlying connection; the body content is
			// never examined.
			value.close();
			return Unit.INSTANCE;
		}
	}
}
