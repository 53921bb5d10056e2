/*
 * Acts as an animation listener that, once the outgoing animation ends, starts the target activity
 * class and turns the activity's container back in with a 3D rotation.
 */
package com.jx.zhagen.views;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxRegisterActivity;

public class DisplayNextView  implements Animation.AnimationListener {  
	BaseActivity mContext;
  Class clazz;
  Object obj;
  public DisplayNextView(BaseActivity ac, Class clazz) {  
    this.mContext = ac;  
    this.clazz = clazz;
  }  
    
  public void onAnimationStart(Animation animation) {  
  }  
    
  public void onAnimationEnd(Animation animation) {  
    doSomethingOnEnd();  
  }  
    
  public void onAnimationRepeat(Animation animation) {  
  } 
  
  public void doSomethingOnEnd() {  
	    // Posted to the container, so the work runs on a later message pass, when the container's
	    // width and height are read.
	    mContext.container.post(new SwapViews());  
	  }  
  /** 
   * 初始化动画效果 
   */  
  private final class SwapViews implements Runnable {  
      
    public void run() {  
      final float centerX = mContext.container.getWidth() / 2.0f;  
      final float centerY = mContext.container.getHeight() / 2.0f;  
      Rotate3dAnimation rotation = null;  
      mContext.startAcitivity(clazz);
      // Only the register screen gets -90 instead of 90 as the first argument; 500 ms with
      // deceleration, and fillAfter keeps the final state.
      if (clazz == JxRegisterActivity.class) {  
        rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 310.0f, false);  
      } else {  
        rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);  
      }  
      rotation.setDuration(500);  
      rotation.setFillAfter(true);  
      rotation.setInterpolator(new DecelerateInterpolator());  
       
      mContext.container.startAnimation(rotation);  
    }  
      
  }  
}
