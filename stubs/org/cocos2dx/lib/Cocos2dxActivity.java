// Stand-in for the cocos2d-x engine's Java library, which can't be had here: no engine, no renderer.
// It does only the engine's part that XiaoWar relies on: it shows the view that onCreateView() makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike cocos2d-x, which wraps the view in a FrameLayout, this stub sets it directly as
		// the content.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
