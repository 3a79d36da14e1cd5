/*
 * Connects PasswordActivity's annotated fields and handlers to the views of its layout, and later
 * disconnects them. The constructor finds each required view by id and assigns it to the matching
 * activity field. It gives each of the three text fields a TextWatcher that forwards
 * afterTextChanged to the matching handler, and sends clicks on seven controls to the activity's
 * register method. unbind reverses this: it clears the fields, removes each watcher and listener
 * from the view it was added to, and nulls the target, so a second unbind throws.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class PasswordActivity_ViewBinding<T extends PasswordActivity> implements Unbinder {
    /**
     * unbind clears this field; a null target marks the binding as already released.
     */
    protected T target;
    /**
     * Each listener-bearing view and each watcher is kept so unbind can remove exactly the
     * instance that was added.
     */
    private View  ibDelMobileView;
    private View  tvCodeView;
    private View  ibDelPasswordView;
    private View  ibDelPassword2View;
    private View  findPasswordView;
    private View  nextView;
    private View  regBackView;
    private TextWatcher  etMobileWatcher;
    private TextWatcher  etPasswordWatcher;
    private TextWatcher  etPassword2Watcher;
    private View  etMobileView;
    private View  etPasswordView;
    private View  etPassword2View;

    @UiThread
    public PasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string appears only in the exception thrown when the id is missing from
        // the layout. The lookup and the cast are split so one view reference serves both the
        // field and the watcher.
        View etMobile = Utils.findRequiredView(source,R.id.et_findMobile,"field 'etMobile' and method 'etMobileChanged'");
        target.etMobile = Utils.castView(etMobile,R.id.et_findMobile,"field 'etMobile'",EditText.class);
        etMobileView = etMobile;
        // Only afterTextChanged forwards anything. The other two callbacks stay empty because the
        // handler asks for the after-change callback.
        etMobileWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                // castParam casts the Editable to the handler's CharSequence parameter. If the
                // cast fails, its error names the callback, the method and the argument positions.
                target.etMobileChanged(Utils.castParam(p0, "afterTextChanged", 0, "etMobileChanged", 0));
            }
        }
            ;
        ((TextView) etMobile).addTextChangedListener(etMobileWatcher);

        View ibDelMobile = Utils.findRequiredView(source,R.id.ib_delFindMobile,"field 'ibDelMobile' and method 'register'");
        target.ibDelMobile = Utils.castView(ibDelMobile,R.id.ib_delFindMobile,"field 'ibDelMobile'",ImageButton.class);
        ibDelMobileView = ibDelMobile;
        // All these controls share register, which tells them apart by view id. The debouncing
        // listener stops a burst of taps from delivering more than one click.
        ibDelMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });

        // The code field has no handler, so a typed lookup is enough and no view reference is
        // kept.
        target.etCode = Utils.findRequiredViewAsType(source,R.id.et_findCode,"field 'etCode'",EditText.class);
        View tvCode = Utils.findRequiredView(source,R.id.tv_getFindCode,"field 'tvCode' and method 'register'");
        target.tvCode = Utils.castView(tvCode,R.id.tv_getFindCode,"field 'tvCode'",TextView.class);
        tvCodeView = tvCode;
        tvCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });

        View etPassword = Utils.findRequiredView(source,R.id.et_findPassword,"field 'etPassword' and method 'etPasswordChanged'");
        target.etPassword = Utils.castView(etPassword,R.id.et_findPassword,"field 'etPassword'",EditText.class);
        etPasswordView = etPassword;
        etPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.etPasswordChanged(Utils.castParam(p0, "afterTextChanged", 0, "etPasswordChanged", 0));
            }
        }
                ;
        ((TextView) etPassword).addTextChangedListener(etPasswordWatcher);

        View ibDelPassword = Utils.findRequiredView(source,R.id.ib_delFindPassword, "field 'ibDelPassword' and method 'register'");
        target.ibDelPassword = Utils.castView(ibDelPassword, R.id.ib_delFindPassword, "field 'ibDelPassword'", ImageButton.class);
        ibDelPasswordView = ibDelPassword;
        ibDelPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register(v);
            }
        });
        View etPassword2 = Utils.findRequiredView(source, R.id.et_findPassword2, "field 'etPassword2' and method 'etPassword2Changed'");
        target.etPassword2 = Utils.castView(etPassword2, R.id.et_findPassword2, "field 'etPassword2'", EditText.class);
        etPassword2View = etPassword2;
        etPassword2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.etPassword2Changed(Utils.castParam(p0, "afterTextChanged", 0, "etPassword2Changed", 0));
            }
        }
                ;
        ((TextView) etPassword2).addTextChangedListener(etPassword2Watcher);
        View ibDelPassword2 = Utils.findRequiredView(source, R.id.ib_delFindPassword2, "field 'ibDelPassword2' and method 'register'");
        target.ibDelPassword2 = Utils.castView(ibDelPassword2, R.id.ib_delFindPassword2, "field 'ibDelPassword2'", ImageButton.class);
        ibDelPassword2View = ibDelPassword2;
        ibDelPassword2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register(v);
            }
        });
        // The activity only toggles the two panels' visibility, so they get no listener.
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
        // Submit, next and back have no activity field; they are looked up only to receive clicks.
        View findPassword = Utils.findRequiredView(source, R.id.tv_findPassword,"method 'register'");
        findPasswordView = findPassword;
        findPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        View next = Utils.findRequiredView(source,R.id.tv_next,"method 'register'");
        nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        View regBack = Utils.findRequiredView(source,R.id.ib_regBack,"method 'register'");
        regBackView = regBack;
        regBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these fields are cleared, the activity's countdown tick sees tvCode as null and
        // stops.
        target.etMobile = null;
        target.ibDelMobile = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;
        target.ibDelPassword = null;
        target.etPassword2 = null;
        target.ibDelPassword2 = null;
        target.llFirst = null;
        target.llSecond = null;
        ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
        // The watcher is removed from its view before both references are dropped. A TextView
        // keeps its own list of watchers, so dropping only the reference would let edits still
        // reach the activity.
        etMobileWatcher = null;
        etMobileView = null;
        ibDelMobileView.setOnClickListener(null);
        ibDelMobileView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
        etPasswordWatcher = null;
        etPasswordView = null;
        ibDelPasswordView.setOnClickListener(null);
        ibDelPasswordView = null;
        ((TextView) etPassword2View).removeTextChangedListener(etPassword2Watcher);
        etPassword2Watcher = null;
        etPassword2View = null;
        ibDelPassword2View.setOnClickListener(null);
        ibDelPassword2View = null;
        findPasswordView.setOnClickListener(null);
        findPasswordView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        regBackView.setOnClickListener(null);
        regBackView = null;


        // Nulling target last is what makes a repeated unbind hit the guard above.
        this.target = null;
    }
}
