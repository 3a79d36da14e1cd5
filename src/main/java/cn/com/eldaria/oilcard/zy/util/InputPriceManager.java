/*
 * Drives a decimal price stepper in which two layouts subtract or add a float unit to the value in
 * an EditText. The same object also watches the text and keeps at most two digits after the
 * decimal point. The watcher is attached before the default text is set, so the default is trimmed
 * as well. Each click parses the text with BigDecimal, applies the unit and writes the float
 * result back with the cursor at the end. Text that fails to parse leaves the field as it was.
 */
package cn.com.eldaria.oilcard.zy.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.eldaria.oilcard.R;

import java.math.BigDecimal;

public class InputPriceManager implements View.OnClickListener,TextWatcher{
	RelativeLayout rl_reduce;
	EditText et;
	RelativeLayout rl_plus;
	float unit;
	public InputPriceManager(RelativeLayout rl_reduce,EditText et,RelativeLayout rl_plus,String defaultShow,float unit){
		this.rl_reduce = rl_reduce;
		this.et = et;
		this.rl_plus =rl_plus;
		this.unit=unit;
		et.addTextChangedListener(this);
		et.setText(defaultShow);
		
		et.setSelection(et.length());
		rl_reduce.setOnClickListener(this);
		rl_plus.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reduce:
			try {
				// Empty or non-numeric text throws here, and the catch below swallows it, so the
				// click changes nothing.
				BigDecimal b = new BigDecimal(et.getText().toString());
				BigDecimal b2 = new BigDecimal(unit);
				float value = b.subtract(b2).floatValue();
				// As in the integer stepper, a result of zero or less is not written.
				if(value>0){
					et.setText(""+value);
					et.setSelection(et.length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.rl_plus:
			try {
				BigDecimal b = new BigDecimal(et.getText().toString());
				BigDecimal b2 = new BigDecimal(unit);
				float value = b.add(b2).floatValue();
				et.setText(""+value);
				et.setSelection(et.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	public String getPrice(){
		float price = 0;
		try {
			price=Float.parseFloat(et.getText().toString());
		} catch (Exception e) {
		}
		// Concatenating a float gives text such as "12.5", or "0.0" when the text does not parse.
		return ""+price;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.toString().contains(".")) {  
            // This counts the characters after the dot. For "12.345" that is 6 - 1 - 2 = 3, which
            // is above 2, so the text is cut to its first 2 + 3 = 5 characters, "12.34". setText
            // calls this method again, but the shortened text fails the check, so it stops there.
            if(s.length() - 1 - s.toString().indexOf(".") > 2) {  
                s = s.toString().subSequence(0,  
                        s.toString().indexOf(".") + 2+1);  
                et.setText(s);  
                et.setSelection(s.length());  
            }  
        }
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
