/*
 * Hosts the login and register fragments in one container, starting with JxLoginFragment. It flips
 * between them with a two-half 3D rotation. applyRotation turns the container from start to end
 * and, when that ends, posts SwapViews. SwapViews replaces the fragment and turns the container
 * from -90 or 90 degrees back to 0. Results for the caller, chosen by the "from" extra, are set in
 * onLogin and onActivityResult.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.jx.zhagen.R;
import com.jx.zhagen.fragment.JxLoginFragment;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.Rotate3dAnimation;

/**
 * 登录界面
 *
 */

public class JxLoginAndRegActivity extends BaseActivity implements JxUserInfoUtil.OnLoginListener {

    private FrameLayout framelayout;
    JxUserInfoUtil mJxUserInfoUtil;
    /**
     * Caller key from the "from" extra. It decides the result code set before finishing.
     */
    private String mFrom = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reg);
        framelayout = (FrameLayout) findViewById(R.id.container);
        ReplaceFragmentMethod();
        // Read after the first fragment is committed. It is only used in later callbacks.
        mFrom = mContext.getIntent().getStringExtra("from");
        mJxUserInfoUtil = new JxUserInfoUtil();
    }

    private void ReplaceFragmentMethod() {
        FragmentTransaction tration = getSupportFragmentManager().beginTransaction();
        tration.replace(R.id.container, new JxLoginFragment());
        tration.commit();
    }
    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param position direction of the second half: true rotates back from -90 degrees, false from 90 degrees
     * @param fragment the fragment shown once the first half has ended
     * @param start    the start angle at which the rotation must begin
     * @param end      the end angle of the rotation
     */
    public void applyRotation(boolean position, Fragment fragment, float start, float end) {
        // The pivot is the container's centre at call time, so a 720 px wide container turns about
        // x = 360.
        final float centerX = framelayout.getWidth() / 2.0f;
        final float centerY = framelayout.getHeight() / 2.0f;
        Rotate3dAnimation rotation =
                new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        // Keeps the container at the end angle after the first half, so it doesn't jump back to 0
        // before the swap.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // Example: start 0, end 90 with position false makes the second half run from 90 to 0,
        // continuing from where the first half stopped.
        rotation.setAnimationListener(new DisplayNextView(position, fragment));

        framelayout.startAnimation(rotation);
    }
    private final class DisplayNextView implements Animation.AnimationListener {
        private final boolean mPosition;
        private final Fragment mfragment;

        private DisplayNextView(boolean position, Fragment fragment) {
            mPosition = position;
            mfragment = fragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // post runs the swap on a later pass of the container's message queue instead of
            // inside the animation-end callback.
            framelayout.post(new SwapViews(mPosition, mfragment));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Runs after the first half of the animation: swaps in the new fragment
     * and rotates the container back to 0 degrees.
     */
    private final class SwapViews implements Runnable {
        private final boolean mPosition;
        private final Fragment mfragment;

        public SwapViews(boolean position, Fragment fragment) {
            mPosition = position;
            mfragment = fragment;
        }

        @Override
        public void run() {
            // The centre is computed again, so the second half uses the container's size at swap
            // time.
            final float centerX = framelayout.getWidth() / 2.0f;
            final float centerY = framelayout.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            FragmentTransaction tration = getSupportFragmentManager().beginTransaction();
            tration.replace(R.id.container, mfragment);
            // The second half always ends at 0. position only picks which side it starts from.
            if (mPosition) {
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            }
            tration.commit();
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            framelayout.startAnimation(rotation);
        }
    }

	@Override
	public void onLogin(UserInfo loginInfo) {
		// Only a "map" caller is answered here, with result 108.
		if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("map")) {
			JxLogUtil.e("map", "mContext.setResult(108);");
			mContext.setResult(108);
			mContext.finish();
		}
	}

	@Override
	public void onLogout(UserInfo loginInfo) {
		
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		JxLogUtil.i("gmx  login requestCode = " + requestCode + " resultCode="+resultCode);
		// Only request 121 with result 101 (SMS login succeeded) is handled. "houseDetail_yuyue"
		// gives 100, "houseDetail_guanzhu" and "map" give 108, and anything else just finishes.
		if (requestCode == 121 && resultCode == 101) {
            if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("houseDetail_yuyue")) {
                mContext.setResult(100);
                mContext.finish();
            }else if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("houseDetail_guanzhu")) {
                mContext.setResult(108);
                mContext.finish();
            }else if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("map")) {

                mContext.setResult(108);
                mContext.finish();
            }  else{
                mContext.finish();
            }
        }
		// super is called after any finish above, not before it.
		super.onActivityResult(requestCode, resultCode, data);
	}


}
