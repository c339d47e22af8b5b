/*
 * Click handler that hides input popups, opens the text editor with no layer, then focuses the
 * input field and raises the keyboard.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dralator.nemo.R;

class ShowTextInputClickListener implements View.OnClickListener{

	final MainMenuClickListener owner;
	ShowTextInputClickListener(MainMenuClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.panelController.hideInputPopups();
        
        owner.activity.showTextEditor(null);
        
        // inputData must be in the activity's view tree after showTextEditor, since the next line
        // calls into it.
        EditText t = (EditText) owner.activity.findViewById(R.id.inputData);
        // Focus comes first because showSoftInput works on the focused view.
        t.requestFocus();
        InputMethodManager imm= (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(t, 0);	
			
	}

	
	
}
