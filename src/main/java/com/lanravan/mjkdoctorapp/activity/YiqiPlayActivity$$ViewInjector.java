/*
 * Binds each view field of YiqiPlayActivity to its view in the layout, and clears those fields
 * again. inject looks up every id through the ButterKnife Finder and casts the result to the
 * field's declared type. reset sets the same fields to null. Each lookup is a required one, so an
 * id missing from source makes the injection fail instead of leaving a null field. The quoted
 * field name passed with each id is the text used in that failure message.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

/**
 * A static helper with no state of its own. It writes the target's package-private fields
 * directly, which works only because it sits in the same package as the activity.
 */
public class YiqiPlayActivity$$ViewInjector {
  /**
   * Assigns the fields in the order they are declared in the activity. The Finder decides how
   * source is searched, and every id must already exist in that hierarchy when this runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.YiqiPlayActivity target, Object source) {
    // One local is reused for every lookup. Each cast below throws ClassCastException if the view
    // under that id in the layout has a different type from the field.
    View view;
    view = finder.findRequiredView(source, R.id.fan, "field 'fan'");
    target.fan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.state1, "field 'state1'");
    target.state1 = (TextView) view;
    // re1 is cast to ImageView, while re2 to re15 are cast to RelativeLayout, matching the field
    // types in the activity. If the layout changes either kind, the change must be made here as
    // well.
    view = finder.findRequiredView(source, R.id.re1, "field 're1'");
    target.re1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.re2, "field 're2'");
    target.re2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re3, "field 're3'");
    target.re3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re4, "field 're4'");
    target.re4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re5, "field 're5'");
    target.re5 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re6, "field 're6'");
    target.re6 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re7, "field 're7'");
    target.re7 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re8, "field 're8'");
    target.re8 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re9, "field 're9'");
    target.re9 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re10, "field 're10'");
    target.re10 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re11, "field 're11'");
    target.re11 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re12, "field 're12'");
    target.re12 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re13, "field 're13'");
    target.re13 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re14, "field 're14'");
    target.re14 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re15, "field 're15'");
    target.re15 = (RelativeLayout) view;
    // The label ids run from re2_text to re15_text. re1 has no label view because it is the image
    // button itself.
    view = finder.findRequiredView(source, R.id.re2_text, "field 're2Text'");
    target.re2Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re3_text, "field 're3Text'");
    target.re3Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re4_text, "field 're4Text'");
    target.re4Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re5_text, "field 're5Text'");
    target.re5Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re6_text, "field 're6Text'");
    target.re6Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re7_text, "field 're7Text'");
    target.re7Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re8_text, "field 're8Text'");
    target.re8Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re9_text, "field 're9Text'");
    target.re9Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re10_text, "field 're10Text'");
    target.re10Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re11_text, "field 're11Text'");
    target.re11Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re12_text, "field 're12Text'");
    target.re12Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re13_text, "field 're13Text'");
    target.re13Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re14_text, "field 're14Text'");
    target.re14Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.re15_text, "field 're15Text'");
    target.re15Text = (TextView) view;
    // The last two lookups are plain text views. The activity writes the activation price line
    // into text1.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
  }

  /**
   * Sets to null every field that inject assigned, so the activity no longer holds its views. Any
   * use of a field after this and before another inject throws NullPointerException.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.YiqiPlayActivity target) {
    target.fan = null;
    target.again = null;
    target.state = null;
    target.state1 = null;
    target.re1 = null;
    target.re2 = null;
    target.re3 = null;
    target.re4 = null;
    target.re5 = null;
    target.re6 = null;
    target.re7 = null;
    target.re8 = null;
    target.re9 = null;
    target.re10 = null;
    target.re11 = null;
    target.re12 = null;
    target.re13 = null;
    target.re14 = null;
    target.re15 = null;
    target.re2Text = null;
    target.re3Text = null;
    target.re4Text = null;
    target.re5Text = null;
    target.re6Text = null;
    target.re7Text = null;
    target.re8Text = null;
    target.re9Text = null;
    target.re10Text = null;
    target.re11Text = null;
    target.re12Text = null;
    target.re13Text = null;
    target.re14Text = null;
    target.re15Text = null;
    target.text = null;
    target.text1 = null;
  }
}
