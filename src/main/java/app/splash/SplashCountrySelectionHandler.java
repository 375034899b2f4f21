package app.splash;

import android.app.Activity;

import app.settings.model.AppCountry;
import app.common.data.ParcelableList;

import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class SplashCountrySelectionHandler extends Lambda implements Function1 {
   public final SplashActivity activity;

   /**
    * Opens country selection with the loaded countries, then finishes the splash screen so back
    * does not return to it.
    */
   public final void onCountriesLoaded(List<AppCountry> countries) {
      Activity host = this.activity;
      // The list is wrapped in a ParcelableList because that is the type createIntent takes. A link
      // opened before a country was chosen rides along as the resume intent, for the splash that
      // the picker starts again.
      host.startActivity(SelectCountryActivity.Companion.createIntent(host, new ParcelableList<>(countries))
            .putExtra("extra_resume_intent", host.getIntent().getStringExtra("extra_resume_intent")));
      this.activity.finish();
   }

   public SplashCountrySelectionHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.onCountriesLoaded((List)argument);
      return Unit.INSTANCE;
   }
}
