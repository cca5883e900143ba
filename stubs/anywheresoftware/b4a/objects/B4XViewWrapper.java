// Replacement of the B4A runtime class B4XViewWrapper (with B4XFont and XUI), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Wraps an android View. Panels are FrameLayouts; a child's left/top are its margins. */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private View view() {
		return (View) getObject();
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public String getText() {
		return ((TextView) view()).getText().toString();
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		view().setEnabled(enabled);
	}

	/** The background colour. */
	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void setTextColor(int color) {
		((TextView) view()).setTextColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color);
		gd.setCornerRadius(cornerRadius);
		gd.setStroke(borderWidth, borderColor);
		view().setBackground(gd);
	}

	public void setTextSize(float size) {
		((TextView) view()).setTextSize(size);
	}

	public void setFont(B4XFont font) {
		TextView tv = (TextView) view();
		tv.setTypeface(font.typeface);
		tv.setTextSize(font.size);
	}

	// ---- bounds ----

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (lp == null)
			lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return lp;
	}

	/** True when the view's own position and size are up to date (laid out, no change pending). */
	private boolean laidOut() {
		View v = view();
		return v.isLaidOut() && !v.isLayoutRequested();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
		view().setLayoutParams(lp);
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		view().setLayoutParams(lp);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = lp();
		lp.width = width;
		view().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = lp();
		lp.height = height;
		view().setLayoutParams(lp);
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (!laidOut() && lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
		return view().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (!laidOut() && lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).topMargin;
		return view().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (!laidOut() && lp != null && lp.width >= 0)
			return lp.width;
		return view().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (!laidOut() && lp != null && lp.height >= 0)
			return lp.height;
		return view().getHeight();
	}

	public void BringToFront() {
		view().bringToFront();
		if (view().getParent() instanceof View)
			((View) view().getParent()).invalidate();
	}

	public void SendToBack() {
		View v = view();
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent == null)
			return;
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		parent.removeView(v);
		parent.addView(v, 0, lp);
	}

	/** The child at the index of this panel. */
	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) view()).getChildAt(index));
	}

	/** The width of the content (the one child) of a scroll view. */
	public int getScrollViewContentWidth() {
		ViewGroup sv = (ViewGroup) view();
		if (sv instanceof HorizontalScrollView || sv instanceof ScrollView) {
			if (sv.getChildCount() > 0) {
				B4XViewWrapper child = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv.getChildAt(0));
				int w = child.getWidth();
				if (w > 0)
					return w;
			}
		}
		return getWidth();
	}

	// ---- layouts ----

	/**
	 * Inflates res/layout/(name in lower case).xml into this panel and binds the views with an id x to the
	 * fields _x of the class that loads it (ba.eventsTarget). Wrapper fields get a new wrapper holding the
	 * view; other field types are custom views, which get the view as base through _designercreateview.
	 * A click on a view x raises x_click on that class when the class has such a sub.
	 */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		// Unlike B4A, which loads designer .bal files, this stub inflates an Android XML layout
		// and binds views by their id name rather than by a designer event name.
		ViewGroup panel = (ViewGroup) view();
		Context context = panel.getContext();
		int id = context.getResources().getIdentifier(layoutName.toLowerCase(), "layout", "belmetix.app");
		if (id == 0)
			throw new RuntimeException("Layout not found: " + layoutName);
		int before = panel.getChildCount();
		LayoutInflater.from(context).inflate(id, panel, true);
		ArrayList<View> views = new ArrayList<View>();
		for (int i = before; i < panel.getChildCount(); i++)
			collect(panel.getChildAt(i), views);
		for (View v : views) {
			String name;
			try {
				name = context.getResources().getResourceEntryName(v.getId()).toLowerCase();
			} catch (android.content.res.Resources.NotFoundException e) {
				continue;
			}
			bind(v, name, ba);
		}
	}

	private static void collect(View v, ArrayList<View> views) {
		if (v.getId() != View.NO_ID)
			views.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), views);
		}
	}

	private static void bind(final View v, final String name, final BA ba) throws Exception {
		Object target = ba.eventsTarget;
		Field f = null;
		try {
			f = target.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			// a view without a field of that name
		}
		if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			// custom view: the class builds itself on the view as base
			Object cv = f.get(target);
			if (cv == null)
				cv = f.getType().getDeclaredConstructor().newInstance();
			B4XViewWrapper base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
			Method create = null;
			for (Method m : cv.getClass().getMethods()) {
				if (m.getName().equals("_designercreateview") && m.getParameterTypes().length == 3)
					create = m;
			}
			if (create == null)
				throw new RuntimeException(f.getType().getName() + " has no _designercreateview");
			try {
				create.invoke(cv, base, ba, name);
			} catch (java.lang.reflect.InvocationTargetException e) {
				Throwable t = e.getCause();
				if (t instanceof Exception)
					throw (Exception) t;
				throw (Error) t;
			}
			f.set(target, cv);
			return;
		}
		if (f != null) {
			AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
			f.set(target, AbsObjectWrapper.ConvertToWrapper(w, v));
		}
		if (ba.subExists("_" + name + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					ba.raiseEvent(clicked, name + "_click");
				}
			});
		}
	}

	/** A font: a typeface and a size. */
	public static class B4XFont {
		public Typeface typeface = Typeface.DEFAULT;
		public float size = 14;
	}

	/** The cross platform helpers; all members are static. */
	public static class XUI {
		public static final int Color_White = 0xFFFFFFFF;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Black = 0xFF000000;
		public static final int Color_Gray = 0xFF888888;
		public static final int Color_Green = 0xFF00FF00;
		public static final int Color_Yellow = 0xFFFFFF00;
		public static final int Color_Transparent = 0;

		private static Context context() {
			return BA.activity != null ? BA.activity : BA.applicationContext;
		}

		/** A new empty panel. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new FrameLayout(context()));
		}

		public static B4XFont CreateDefaultFont(float size) {
			B4XFont f = new B4XFont();
			f.typeface = Typeface.DEFAULT;
			f.size = size;
			return f;
		}

		public static B4XFont CreateDefaultBoldFont(float size) {
			B4XFont f = new B4XFont();
			f.typeface = Typeface.DEFAULT_BOLD;
			f.size = size;
			return f;
		}

		/** Decodes a bitmap file (File.getDirAssets() means the APK assets). */
		public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
			InputStream in = File.OpenInput(dir, fileName).getObject();
			try {
				CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
				b.setObject(BitmapFactory.decodeStream(in));
				return b;
			} finally {
				in.close();
			}
		}

		/** The app's private files folder. */
		public static String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}

		/**
		 * This stub returns nothing and raises no Msgbox_Result. XUI's MsgboxAsync returns the
		 * dialog, so Wait For Msgbox_Result can use it.
		 */
		public static void MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			new AlertDialog.Builder(BA.activity).setMessage(message).setTitle(title)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}
}
