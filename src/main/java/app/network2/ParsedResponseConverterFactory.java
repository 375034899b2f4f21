/*
 * Lets Retrofit turn response bodies into ExoPlayer Subtitle objects by parsing them as WebVTT,
 * and closes the body whether parsing succeeds or fails.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import app.media.WebVttParser;

import com.google.android.exoplayer2.text.Subtitle;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies a converter only for the exact type Subtitle. Returning null for any other type lets
 * Retrofit try the next factory.
 */
public final class ParsedResponseConverterFactory extends Converter.Factory
{
	public static final ParsedResponseConverterFactory INSTANCE = new ParsedResponseConverterFactory();

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
	{
		// Exact type equality, so subtypes or wrapper types of Subtitle get no converter here.
		if (Intrinsics.areEqual(type, Subtitle.class))
		{
			return ParsedResponseConverter.INSTANCE;
		}

		return null;
	}

	private static final class ParsedResponseConverter implements Converter<ResponseBody, Subtitle>
	{
		public static final ParsedResponseConverter INSTANCE = new ParsedResponseConverter();

		public ParsedResponseConverter() { }

		@Override
		public Subtitle convert(ResponseBody value) throws IOException
		{
			// A fresh parser is made for each body.
			WebVttParser parser = new WebVttParser();
			Subtitle result;
			try
			{
				// bytes() reads the whole body into memory before parsing.
				result = parser.parse(value.bytes());
			}
			catch (Throwable t)
			{
				try
				{
					throw t;
				}
				finally
				{
					// closeFinally with the original throwable attaches any close failure to it as
					// suppressed, so the parse error is what propagates.
					CloseableKt.closeFinally(value, t);
				}
			}
			CloseableKt.closeFinally(value, null);
			return result;
		}
	}
}
