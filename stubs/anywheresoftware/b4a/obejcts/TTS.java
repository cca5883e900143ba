// Replacement of the B4A runtime class TTS, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Text to speech over android's TextToSpeech; raises eventName_ready(success) when the engine is ready. */
public class TTS extends AbsObjectWrapper<TextToSpeech> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase() + "_ready";
		setObject(new TextToSpeech(BA.applicationContext, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				ba.raiseEventFromUI(TTS.this, event, status == TextToSpeech.SUCCESS);
			}
		}));
	}

	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
	}

	public void Stop() {
		getObject().stop();
	}

	/** Frees the engine. */
	public void Release() {
		getObject().shutdown();
	}

	/** Sets the spoken language; true when the engine has it. */
	public boolean SetLanguage(String language, String country) {
		return getObject().setLanguage(new java.util.Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}
}
