/*
 * Runs a web player page inside a WebView and mirrors the page's playback state in Java fields.
 * load builds the WebView and opens the player page. When the page finishes, PlayerWebViewClient
 * calls startPlayer, which creates the player object in the page and routes its events to JsBridge
 * methods. Commands issued before the page script calls ready are queued in pendingScripts and
 * flushed under the object's lock when it does; later commands go straight to evaluate, which
 * posts each script to the main looper. JsBridge callbacks update playing, the times and the ad
 * fields, then forward each event to the listener.
 */
package player.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.AbstractClient.ClientInfo;
import player.json.JsonUtil;
import player.webview.plugins.ConvivaAdTracker;
import player.webview.plugins.ConvivaConfig;

public class WebViewPlayer implements Player {


    /**
     * Methods that the page calls through the JavaInterface object. They run on a WebView
     * background thread, so shared state is guarded or handed to the main thread. Every method
     * except getCurrentTime returns early when listener is null, as it is after release.
     */
    protected class JsBridge {

        public JsBridge() {
        }

        /**
         * Called by the player script once the player is ready.
         */
        @JavascriptInterface
        public void ready(String args1, String args2) {

            if (listener == null)
                return;

            try {
                // ready is set and the queue drained under the same lock that runWhenReady takes.
                // A command issued meanwhile is either queued before the flush or posted after it,
                // and the order is kept.
                synchronized (WebViewPlayer.this) {
                ready = true;

                // Exec pending scripts
                for (String script : (List<String>) WebViewPlayer.getPendingScripts(WebViewPlayer.this)){
                    WebViewPlayer.evaluateOn(WebViewPlayer.this,script);
                }

                // Clear pending scripts
                WebViewPlayer.getPendingScripts(WebViewPlayer.this).clear();
                }

                // Players are ready to communicate with client
                WebViewPlayer.getListener(WebViewPlayer.this).onReady();

            } catch (Exception ex){}

        }

        @JavascriptInterface
        public void stateChange(String args,String args2){

            if(listener == null){
                return;
            }

            // args comes from JSON.stringify, so a missing value arrives as null or as the text
            // undefined or null; each of these becomes UNKNOWN's code.
            Integer stateCode = null;
            if(args == null || args.equalsIgnoreCase("undefined") || args.equals("null")){
                stateCode = PlaybackState.UNKNOWN.code;
            }else{
                stateCode = Integer.valueOf(args);
            }

            PlaybackState state;
            try {


                state = PlaybackState.fromCode(stateCode);
                // Only UNSTARTED, ENDED, PAUSED, ADENDED and PLAYING change playing; buffering,
                // locked, seeking and unknown states leave it as it was.
                switch (state) {
                    case UNSTARTED:
                        playing = false;
                        break;
                    case ENDED:
                        playing = false;
                        break;
                    case PLAYING:
                        playing = true;
                        break;
                    case PAUSED:
                        playing = false;
                        break;
                    case BUFFERING:
                        break;
                    case LOCKED:
                        break;
                    case SEEKING:
                        break;
                    case ADENDED:
                        playing = false;
                        break;
                    default:
                        break;
                }
                // The listener is told through a post to the WebView, so onStateChange runs on the
                // main thread after playing has already been updated.
                webView.post(new StateChangeNotifier(this, state, WebViewPlayer.this));
            } catch (Exception ex){}
        }

        @JavascriptInterface
        public void progress(String currentTime, String duration){

            if(listener == null){
               return;
            }

            // Progress with an undefined time or duration is dropped and leaves the stored values
            // unchanged.
            if(currentTime.equals("undefined") || duration.equals("undefined") ){
                return;
            }

            // The stringified numbers are parsed as they come; for example, "12.5" is stored as
            // 12.5 seconds before the listener is told.
            WebViewPlayer.setCurrentTime(WebViewPlayer.this, Double.valueOf(currentTime));
            WebViewPlayer.setDuration(WebViewPlayer.this, Double.valueOf(duration));

            WebViewPlayer.getListener(WebViewPlayer.this).onProgress(WebViewPlayer.peekCurrentTime(WebViewPlayer.this),WebViewPlayer.peekDuration(WebViewPlayer.this));

        }

        /**
         * Receives the answer to callPlayerMethod("getDuration") as a string; undefined, in any
         * letter case, is stored as 0.
         */
        @JavascriptInterface
        public void getDuration(String duration){

            if(listener == null){
               return;
            }

            if(duration.equalsIgnoreCase("undefined")){
                WebViewPlayer.setDuration(WebViewPlayer.this, Double.valueOf(0));
            }else{
                WebViewPlayer.setDuration(WebViewPlayer.this, Double.valueOf(duration));
            }



        }

        /**
         * Receives the answer to a getCurrentTime call and parses the value as given, without a
         * listener check.
         */
        @JavascriptInterface
        public void getCurrentTime(String currentTime){
            WebViewPlayer.setCurrentTime(WebViewPlayer.this, Double.valueOf(currentTime));
        }


        /**
         * Stores the times and forwards onProgress as progress does, then checks once per ad
         * whether the ad has become skippable.
         */
        @JavascriptInterface
        public void adProgress(String currentTime,String duration){

            if(listener == null){
                return;
            }

            if(currentTime.equals("undefined") || duration.equals("undefined") ){
                return;
            }

            WebViewPlayer.setCurrentTime(WebViewPlayer.this,Double.valueOf(currentTime));
            WebViewPlayer.setDuration(WebViewPlayer.this, Double.valueOf(duration));

            WebViewPlayer.getListener(WebViewPlayer.this).onProgress(WebViewPlayer.peekCurrentTime(WebViewPlayer.this),WebViewPlayer.peekDuration(WebViewPlayer.this));

            // Example: with skipOffset 5, a tick at 5.2 sets adSkippable and fires onAdSkippable;
            // later ticks find adSkippable already true and fire nothing. With an infinite
            // skipOffset the test never passes.
            if(WebViewPlayer.peekCurrentTime(WebViewPlayer.this) >= WebViewPlayer.getSkipOffset(WebViewPlayer.this) && !WebViewPlayer.isAdSkippable(WebViewPlayer.this)){
                WebViewPlayer.setAdSkippable(WebViewPlayer.this, true);
                WebViewPlayer.getListener(WebViewPlayer.this).onAdSkippable();
            }

        }

        @JavascriptInterface
        public void adEnded(String adTitle,String data){
            if(listener == null){
                return;
            }
            // Reported as a state change carrying ADENDED's code, so playing turns false and
            // listeners see ADENDED through onStateChange.
            stateChange(""+PlaybackState.ADENDED.code, adTitle);
        }

        @JavascriptInterface
        public void ad(String args, String arg2){

            if(listener == null){
                return;
            }

            String adTitle = "";
            Double skipOffset = null;
            Double adDuration = null;


            try
            {
                String ad = "ad "+ args;
                // args is the stringified first event argument; a parse failure skips the rest of
                // this block, so the title stays empty and both numbers stay null.
                JSONObject adJSON = new JSONObject(args);
                // Each new ad starts as not skippable, so adProgress can fire onAdSkippable again
                // for it.
                WebViewPlayer.setAdSkippable(WebViewPlayer.this, false);

                if(adJSON.has("adTitle")){
                    adTitle = adJSON.getString("adTitle");
                }

                if(adJSON.has("skipoffset")){
                    skipOffset = adJSON.getDouble("skipoffset");
                }else{
                    skipOffset = null;
                }

                if(adJSON.has("duration")){
                    adDuration = adJSON.getDouble("duration");
                }

            } catch (JSONException ex)
            {
                ex.printStackTrace();
            }

            // The stored offset falls back from skipoffset to the ad duration, then to infinity.
            // Example: {"duration":30} gives 30, so the ad turns skippable at its end;
            // {"skipoffset":5,"duration":30} gives 5.
            WebViewPlayer.this.skipOffset = (skipOffset != null ? skipOffset : (adDuration != null ? adDuration : Double.POSITIVE_INFINITY));
            // Example: skipoffset 5 with duration 30 reports duration 30 and skip offset 5;
            // without skipoffset, the duration is reported for both.
            WebViewPlayer.getListener(WebViewPlayer.this).onAd(adTitle, adDuration, (skipOffset == null ? adDuration : skipOffset));

        }

        @JavascriptInterface
        public void error(String errorMessage, String extra){

            if(listener == null){
                return;
            }

            String line = "onError : "+errorMessage;
            // playing is cleared before the listener hears of the error. The message is wrapped in
            // an Error, and any exception the listener throws is swallowed.
            WebViewPlayer.setPlaying(WebViewPlayer.this, false);
            try{
                WebViewPlayer.getListener(WebViewPlayer.this).onError(new Error(errorMessage));
            }catch (Exception ex){
            }
        }
    }

    /**
     * A reference to web view object used for playing the video.
     */
    public WebView webView;

    /**
     * The listener for player events.
     */
    public PlayerListener listener;

    /**
     * Mirrors of the page's state. play and pause set playing at once, before the page confirms;
     * JsBridge callbacks overwrite it later.
     */
    public boolean playing = false;
    /**
     * Becomes true when the page script reports ready; until then runWhenReady queues commands.
     */
    public boolean ready = false;
    /**
     * Marks that initPlayer has run, so later page finishes do not rerun it; a library load error
     * clears it.
     */
    public boolean initialized = false;
    /**
     * Kept by PlayerWebViewClient to tell a finish of the player page apart from a navigation
     * away.
     */
    public boolean pageLoaded = false;
    public boolean userNavigated = false;

    /**
     * Commands waiting for ready, in call order. Access is guarded by this object's lock, and
     * release sets the list to null.
     */
    public List<String> pendingScripts = new ArrayList();
    /**
     * Playhead time in seconds at which the current ad becomes skippable; it is infinite when the
     * ad gives neither a skip offset nor a duration.
     */
    public double skipOffset;
    public boolean adSkippable = false;
    /**
     * Seconds, taken from the last progress event, answer or seek; loadVideo sets duration to -1
     * until the page reports one.
     */
    public double currentTime = 0.0;
    public double duration = 0.0;



    /**
     * Use this method to configure the player object.
     * @param context
     */
    @Override
    public void load(Context context, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin, ConvivaAdTracker adsPlugin, PlayerListener listener) {

        // The listener is stored before the WebView starts loading, so bridge callbacks from the
        // page already find it.
        this.listener = listener;
        createWebView(context, apiUrl, authToken, deviceId, convivaPlugin, adsPlugin, listener);
    }


    /**
     * Configures a new WebView to autoplay without a gesture, ignore touches and expose JsBridge
     * as JavaInterface, then opens the player page. When the page finishes, PlayerWebViewClient
     * triggers startPlayer.
     */
    public final void createWebView(Context context, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin, ConvivaAdTracker adsPlugin, PlayerListener listener){
        webView = new WebView(context);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new PosterChromeClient(this));
        webView.setWebViewClient(new PlayerWebViewClient(this, apiUrl, authToken, deviceId, convivaPlugin, adsPlugin));
        webView.setFocusableInTouchMode(false);
        webView.setClickable(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The bridge is registered before loadUrl, so the page script can already reach
        // JavaInterface when it runs.
        webView.addJavascriptInterface(new JsBridge(), "JavaInterface");

        webView.setBackgroundColor(Color.BLACK);

        // Without this call, media would wait for a user gesture, and touches are blocked anyway;
        // the setting exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Remote debugging of the page is switched on only for debuggable builds on API 19 or
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setOnTouchListener(new TouchBlocker(this));

        // Nothing is evaluated in the page until startPlayer runs from the page finish callback.
        webView.loadUrl("https://static.player.example/player/3.1.3/embed.html");

    }

    @Override
    public void setTracker(ClientInfo tracker) {

    }

    /**
     * Loads a new video.
     * @param contentId The id of the video you want to load.
     * @param autoStart A boolean that indicates whether the player should start playing the loaded video (<b>true</b>)
     *                  or not (<b>false</b>).
     */
    @Override
    public void loadVideo(String contentId, boolean autoStart) {

        // The stored times are reset at once, and duration -1 leaves seekTo unclamped until the
        // page reports the new length. Example: contentId abc with autoStart true sends
        // player.loadVideo("abc", { autoplay :true}); once the player is ready.
        currentTime = Double.valueOf(0);
        duration = Double.valueOf("-1");
        playing = false;

        // The id is quoted and escaped as a JavaScript string literal
        runWhenReady(new StringBuilder()
                .append("player.loadVideo(").append(JSONObject.quote(contentId))
                .append(", { autoplay :").append(autoStart ? "true" : "false")
                .append("});")
                .toString());
    }

    /**
     * Returns true, if player is playing.
     */
    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Function to play the video.
     */
    @Override
    public void play() {

        // playing is set without waiting for the page, so isPlaying returns true even while the
        // command is still queued.
        runWhenReady("player.play();");
        playing = true;

    }

    /**
     * Function to pause the video.
     */
    @Override
    public void pause() {

        // Like play, this sets the flag at once, whatever the page later reports.
        runWhenReady("player.pause();");
        playing = false;
    }

    /**
     * Sets the position to seek to.
     * position The <b>position</b> that the player will seek to, in seconds.
     * @param position   The time in seconds
     */
    @Override
    public void seekTo(double position) {


        // Example: with duration 120, a seek to 150 becomes 120 and a seek to -3 becomes 0. A
        // duration of 0 or less applies no upper clamp. currentTime is updated immediately.
        if (position < 0) {
            position = 0;
        } else if (position > duration && duration > 0) {
            position = duration;
        }

        currentTime = position;

        // The position is written with Java's double formatting; for example, 42 becomes
        // player.seekTo(42.0, true);.
        runWhenReady("player.seekTo(" + position + ", true);");
    }

    @Override
    public double getCurrentTime() {
        // Returns the stored value without asking the page; it changes with progress events and
        // with seekTo.
        return currentTime;
    }

    @Override
    public double getDuration() {

        // The page answers asynchronously through JsBridge.getDuration, so this returns the
        // previously stored value; the fresh one appears only on a later call.
        callPlayerMethod("getDuration");
        return duration;
    }

    /**
     * Returns the player view.
     *
     * @return The view that renders player.
     */
    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void stop() {
        // Only clears the flag; no command is sent to the page.
        playing = false;
    }

    /**
     * Builds the script that creates window.player with the API address and the session headers,
     * plus an optional plugin list, then subscribes each event to the bridge.
     */
    public final void initPlayer(String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin, ConvivaAdTracker adsPlugin) {
        // Set before any script runs, so another page finish does not start a second setup.
        initialized = true;

        String script;

        // With only the ads plugin, the list holds one ['Ads', options] pair; with both plugins,
        // the ads pair comes first, then a comma, then the other pair.
        if (convivaPlugin == null && adsPlugin == null) {
            script = "window.player = new Frequency.Player({api_url: '{api}' ,session: {'x-frequency-auth': '{auth_token}','X-frequency-deviceid': '{device_id}'}});"
                    .replace("{api}", apiUrl)
                    .replace("{device_id}", deviceId)
                    .replace("{auth_token}", authToken);
        } else {
            script = "window.player = new Frequency.Player({api_url: '{api}' ,session: {'x-frequency-auth': '{auth_token}','X-frequency-deviceid': '{device_id}'},plugins :[{plugins}]});"
                    .replace("{api}", apiUrl)
                    .replace("{device_id}", deviceId)
                    .replace("{auth_token}", authToken);


            String plugins = new String();
            try {

                if (adsPlugin != null) {
                    ConvivaAdTracker adProcessor = adsPlugin;
                    String argArr = JsonUtil.toJson(adProcessor.getOptions());
                    plugins = "['Ads'," + argArr + "]";
                }

                if (adsPlugin != null && convivaPlugin != null) {
                    plugins += ",";
                }

                if (convivaPlugin != null) {
                    ConvivaConfig convivaProcessor = convivaPlugin;
                    String argArr = JsonUtil.toJson(convivaProcessor.getOptions());
                    plugins += "['Conviva'," + argArr + "]";
                }
            } catch (IOException e) {
                // On a serialization failure, the plugin text built so far is used, down to an
                // empty list.
                e.printStackTrace();
            }

            script = script.replace("{plugins}", plugins);
        }

        // Evaluated directly rather than through runWhenReady, because these scripts create the
        // player that later reports ready; queuing them would wait for an event that never comes.
        // Posts run in order, so the bindings run after window.player exists.
        evaluate(script);

        // ready, stateChange, ad and adEnded send both arguments JSON-stringified; error sends the
        // message; progress and adProgress send the time and the player's current duration.
        bindJsonEvent(PlayerEvent.onREADY.eventName);
        bindErrorEvent(PlayerEvent.onERROR.eventName);
        bindJsonEvent(PlayerEvent.onSTATECHANGE.eventName);
        bindDurationEvent(PlayerEvent.onPROGRESS.eventName);
        bindJsonEvent(PlayerEvent.onAD.eventName);
        bindJsonEvent(PlayerEvent.onADENDED.eventName);
        bindDurationEvent(PlayerEvent.onADPROGRESS.eventName);
    }

    /**
     * Example: for ready it evaluates player.on('ready', (arg1, arg2) => {
     * JavaInterface.ready(JSON.stringify(arg1), JSON.stringify(arg2))}); so each event name has to
     * match a JsBridge method.
     */
    public final void bindJsonEvent(String eventName) {

        StringBuilder jsCode = new StringBuilder()
                .append("player.on('").append(eventName).append("', (arg1, arg2) => { ")
                .append("JavaInterface.").append(eventName).append("(JSON.stringify(arg1), JSON.stringify(arg2))});");

        evaluate(jsCode.toString());
    }

    /**
     * Sends the message property of the event's first argument together with its raw second
     * argument.
     */
    public final void bindErrorEvent(String eventName) {

        StringBuilder jsCode = new StringBuilder()
                .append("player.on('").append(eventName).append("', (arg1, arg2) => { ")
                .append("JavaInterface.").append(eventName).append("(arg1.message, arg2)});");

        evaluate(jsCode.toString());
    }

    /**
     * The event's own second argument is dropped; the duration is read from the player when the
     * event fires.
     */
    public final void bindDurationEvent(String eventName) {

        StringBuilder jsCode = new StringBuilder()
                .append("player.on('").append(eventName).append("', (arg1, arg2) => { ")
                .append("JavaInterface.").append(eventName).append("(JSON.stringify(arg1), JSON.stringify(player.getDuration()))});");

        evaluate(jsCode.toString());
    }

    /**
     * WebView calls belong on the main thread and callers include bridge methods on a background
     * thread, so the script is posted to the main looper; scripts run in the order they were
     * posted.
     */
    public final void evaluate(String jsCode) {

        String line = "Executing Javascript: " + jsCode;
        new Handler(Looper.getMainLooper()).post(new JsEvaluator(this, jsCode));
    }

    /**
     * The lock pairs with JsBridge.ready, so a command cannot fall between the ready check and the
     * flush.
     */
    public final void runWhenReady(String jsCode){

        synchronized (this) {
        if(!ready){
            String line = "Postponing Javascript Execution until Player is ready : "+jsCode;
            pendingScripts.add(jsCode);
        }else{
            evaluate(jsCode);
        }
        }
    }

    /**
     * Calls a zero-argument player method and passes its result to the JsBridge method of the same
     * name, for example getDuration. The call bypasses both the main-looper post and the ready
     * queue.
     */
    public final void callPlayerMethod(String method){
        if (webView != null) {

            String line = "Executing Javascript: " + method;
            StringBuilder jsCode = new StringBuilder()
                    .append("javascript:( function () { ")
                    .append("var result = player.").append(method).append("(); ")
                    .append("window.JavaInterface.").append(method).append("(result); ")
                    .append("})()");
            webView.loadUrl(jsCode.toString());
        }

    }

    /**
     * Closes the page, detaches the bridge and clients, then destroys the WebView; bridge
     * callbacks that arrive later see a null listener and return. A second call does nothing,
     * because webView is already null.
     */
    public void release() {
        if (webView != null) {
            webView.loadUrl("javascript:window.open('', '_self').close();");
            webView.removeJavascriptInterface("JavaInterface");
            webView.destroyDrawingCache();
            webView.setOnTouchListener(null);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
            listener = null;
            pendingScripts = null;
        }
    }

    // Static accessors

    public static boolean isPageLoaded(WebViewPlayer webViewPlayer) {

        return webViewPlayer.pageLoaded;
    }

    /**
     * These static setters return the value they were given, not the previous one.
     */
    public static boolean setPageLoaded(WebViewPlayer webViewPlayer, boolean pageLoaded) {
        boolean result = pageLoaded;
        webViewPlayer.pageLoaded = pageLoaded;
        return result;
    }

    public static boolean isUserNavigated(WebViewPlayer webViewPlayer) {

        return webViewPlayer.userNavigated;
    }

    public static boolean setUserNavigated(WebViewPlayer webViewPlayer, boolean value) {
        boolean result = value;
        webViewPlayer.userNavigated = value;
        return result;
    }

    public static double peekDuration(WebViewPlayer webViewPlayer) {

        return webViewPlayer.duration;
    }

    public static double setDuration(WebViewPlayer webViewPlayer, double value) {
        double result = value;
        webViewPlayer.duration = value;
        return result;
    }

    public static double getSkipOffset(WebViewPlayer webViewPlayer) {

        return webViewPlayer.skipOffset;
    }

    public static boolean isAdSkippable(WebViewPlayer webViewPlayer) {

        return webViewPlayer.adSkippable;
    }

    public static boolean setAdSkippable(WebViewPlayer webViewPlayer, boolean arg) {
        boolean result = arg;
        webViewPlayer.adSkippable = arg;
        return result;
    }

    public static boolean isInitialized(WebViewPlayer webViewPlayer) {

        return webViewPlayer.initialized;
    }

    public static boolean setInitialized(WebViewPlayer webViewPlayer, boolean arg) {
        boolean result = arg;
        webViewPlayer.initialized = arg;
        return result;
    }

    /**
     * Returns null after release; JsBridge methods check the listener field before using it.
     */
    public static PlayerListener getListener(WebViewPlayer webViewPlayer) {

        return webViewPlayer.listener;
    }

    /**
     * Returns the raw list, so callers cast it, as ready does.
     */
    public static List getPendingScripts(WebViewPlayer webViewPlayer) {

        return webViewPlayer.pendingScripts;
    }

    public static boolean setReady(WebViewPlayer webViewPlayer, boolean arg) {
        boolean result = arg;
        webViewPlayer.ready = arg;
        return result;
    }

    public static void evaluateOn(WebViewPlayer webViewPlayer, String script) {

        webViewPlayer.evaluate(script);
    }

    public static boolean setPlaying(WebViewPlayer webViewPlayer, boolean arg) {
        boolean result = arg;
        webViewPlayer.playing = arg;
        return result;
    }

    public static double setCurrentTime(WebViewPlayer webViewPlayer, double arg) {
        double result = arg;
        webViewPlayer.currentTime = arg;
        return result;
    }

    public static double peekCurrentTime(WebViewPlayer webViewPlayer) {

        return webViewPlayer.currentTime;
    }

    /**
     * Delegates to initPlayer; PlayerWebViewClient and DelayedReload reach setup through it.
     */
    public static void startPlayer(WebViewPlayer webViewPlayer, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin, ConvivaAdTracker adsPlugin) {

        webViewPlayer.initPlayer(apiUrl, authToken, deviceId, convivaPlugin, adsPlugin);
    }

}
