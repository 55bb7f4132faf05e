package dev.jalnera.laguanakindonesiadenganlirik;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view that shows one image of a TouchImageAdapter page.
 */
public class TouchImage_Activity extends ImageView
{
	public TouchImage_Activity(Context context)
	{
		super(context);
	}
}
