package es.calravan.editar.views;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache for Typeface objects loaded from assets.
 */
public class TypefaceCache {

	/**
	 * Shared by all instances. Soft references let the collector free fonts, so an entry may hold
	 * a cleared reference.
	 */
	private static Map<String, SoftReference<Typeface>> typefaces = null;

	private Context context;

	public TypefaceCache(Context context) {
		this.context = context;

		if (typefaces == null) {
			typefaces = new HashMap<String, SoftReference<Typeface>>();
		}
	}

	public Typeface loadTypeface(String typefaceName) {
		Typeface typeface = null;
		if (typefaces.containsKey(typefaceName)) { // This typeface was previously cached, so let's give older a try
			typeface = typefaces.get(typefaceName).get();
			if (typeface == null) { // Missed typeface, garbage collection can erase objects from memory
				typefaces.remove(typefaceName);
			}
		}
		if (typeface == null) { //This is not a previously cached typeface, so let's load it from assets and add it to the cache
			// The name is relative to assets, e.g. "Roboto.ttf" loads "fonts/Roboto.ttf".
			String typefacePath = "fonts/" + typefaceName;
			typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
			// Replaces any earlier entry under the same name.
			typefaces.put(typefaceName, new SoftReference<Typeface>(typeface));
		}
		return typeface;
	}
}
