/*
 * Shows a titleless dialog whose layout holds one image, and starts that image's frame animation
 * as soon as the dialog is created.
 */
package mitetix.bukugambarallinone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import mitetix.bukugambarallinone.R;

public class ColoringDialog extends Dialog {

    public myOnClickListener myListener;

    public ColoringDialog(Context context, int theme) {
        super(context, theme);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coloring_progress_dialog);

        ImageView ivProgress = findViewById(R.id.ivColoringProgress);
        ivProgress.setBackgroundResource(R.drawable.coloring_anim);

        // The cast holds only while coloring_anim is an animation-list drawable; any other kind
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivProgress.getBackground();
        animationDrawable.start();

    }

    public interface myOnClickListener {

        void onButtonClick();
    }

}
