/*
 * Turns the typed text into a new text layer: it adds the layer to the canvas, selects it, moves
 * the viewport to it, opens the editor on it, redraws and hides the keyboard.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dralator.nemo.R;
import com.dralator.nemopix.shape.TextLayer;

class TextSearchSelectListener implements View.OnClickListener{

	private final View view;
	final GPhotoAppActivity activity;
	TextSearchSelectListener(GPhotoAppActivity activity,View v){
		this.activity=activity;
		this.view=v;

	}

	@Override
	public void onClick(View v) {
		// The field is found in the view given at construction, not in the clicked view.
		EditText t= (EditText)view.findViewById(R.id.inputData);
		String soundOutput = t.getText().toString();
		

		
		// The cast requires addTextObject to return a TextLayer.
		TextLayer layer = (TextLayer) activity.canvasView.addTextObject(soundOutput);
		activity.canvasView.setSelectedObject(layer);
		
		activity.canvasView.setViewPort(layer);
		
		
		activity.showTextEditor(layer);
		activity.canvasView.invalidate();
	     InputMethodManager  imm= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			
		// The keyboard is hidden with the window token of the same field the text was read from.
		imm.hideSoftInputFromWindow(t.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	
	
}
