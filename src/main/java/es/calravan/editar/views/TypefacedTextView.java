package es.calravan.editar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.customfont.library.R;

/**
 * A TextView that supports rendering custom fonts and compound drawables from attributes
 *
 */
public class TypefacedTextView extends AppCompatTextView {

	/**
	 * Does not call applyAttributes, so the default typeface is kept and no compound drawables are
	 * set.
	 */
	public TypefacedTextView(Context context) {
		super(context);
	}

	public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyAttributes(context, attrs);
	}

	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyAttributes(context, attrs);
	}

	/**
	 * Does nothing when attrs is null.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) { // Read the custom font and compound drawables from the attribute set
			TypefaceCache cache = new TypefaceCache(context);
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);

			// Font file name, looked up under assets/fonts
			String fileName = array.getString(R.styleable.CustomFont_customFont);

			// With no font attribute, the inherited typeface stays.
			if (fileName != null) {
				Typeface typeface = cache.loadTypeface(fileName);
				this.setTypeface(typeface);
			}
			Drawable start;
			Drawable top;
			Drawable end;
			Drawable bottom;

			// The setter below takes them in start, top, end, bottom order.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				start = array.getDrawable(R.styleable.CustomFont_start);
				top = array.getDrawable(R.styleable.CustomFont_top);
				end = array.getDrawable(R.styleable.CustomFont_end);
				bottom = array.getDrawable(R.styleable.CustomFont_bottom);
			} else {
				// Below Lollipop, each drawable comes from its resource id through
				// AppCompatResources.getDrawable. An unset attribute yields -1 and gives null.
				int startRes = array.getResourceId(R.styleable.CustomFont_start, -1);
				int topRes = array.getResourceId(R.styleable.CustomFont_top, -1);
				int endRes = array.getResourceId(R.styleable.CustomFont_end, -1);
				int bottomRes = array.getResourceId(R.styleable.CustomFont_bottom, -1);
				start = startRes != -1 ? AppCompatResources.getDrawable(context, startRes) : null;
				top = topRes != -1 ? AppCompatResources.getDrawable(context, topRes) : null;
				end = endRes != -1 ? AppCompatResources.getDrawable(context, endRes) : null;
				bottom = bottomRes != -1 ? AppCompatResources.getDrawable(context, bottomRes) : null;
			}
			this.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
			// Recycled only after every read, because the TypedArray must not be used afterwards.
			array.recycle();
		}
	}
}
