/*
 * Drives an integer stepper in which two clickable layouts lower or raise the number in an
 * EditText by a fixed unit. The constructor registers this object as the click listener on both
 * layouts, and each click reads the text, adjusts it, writes it back and puts the cursor at the
 * end.
 */
package cn.com.eldaria.oilcard.zy.util;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.eldaria.oilcard.R;

public class InputNumberManager implements View.OnClickListener{
	RelativeLayout rl_reduce;
	EditText et;
	RelativeLayout rl_plus;
	float unit;
	public InputNumberManager(RelativeLayout rl_reduce,EditText et,RelativeLayout rl_plus,String defaultShow,int unit){
		this.rl_reduce = rl_reduce;
		this.et = et;
		this.rl_plus =rl_plus;
		this.unit=unit;
		et.setInputType(InputType.TYPE_CLASS_NUMBER);
		et.setText(defaultShow);
		et.setSelection(et.length());
		rl_reduce.setOnClickListener(this);
		rl_plus.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicks are told apart by view id, so the layouts passed in must carry R.id.rl_reduce and
		// R.id.rl_plus, or clicks reach the default branch and change nothing.
		case R.id.rl_reduce:
			int value = string2Int(et.getText().toString());
			value -= unit;
			// A result of zero or below is not written, so with unit 1 the text "1" stays "1"
			// rather than becoming "0".
			if(value>0){
				et.setText(""+value);
				et.setSelection(et.length());
			}
			break;
		case R.id.rl_plus:
			value = string2Int(et.getText().toString());
			value += unit;
			et.setText(""+value);
			et.setSelection(et.length());
			break;
		default:
			break;
		}
	}
	public int string2Int(String str){
		// Empty or non-numeric text counts as 0, so pressing plus on an empty field shows the
		// unit.
		int number = 0;
		try {
			number=Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}
	public String getNumber(){
		int number = 0;
		try {
			number=Integer.parseInt(et.getText().toString());
		} catch (Exception e) {
		}
		return ""+number;
	}
}
