/*
 * Wires up CertifyActivity. It fills the activity's five view fields, attaches text watchers that
 * pass each finished edit to etNameChanged or etIdChanged, and routes taps on four views to
 * certify(View). Each view that gets a listener is kept in a field, so unbind can detach the
 * watchers and click listeners before dropping the references. A missing or wrongly typed view
 * makes the constructor throw, with a message naming the field or method that needed it.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class CertifyActivity_ViewBinding<T extends CertifyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only for unbind. The watcher fields let the same watcher instances that were added be
     * removed again.
     */
    private View etNameView;
    private TextWatcher etNameWatcher;
    private View delNameView;
    private View etIdView;
    private TextWatcher etIdWatcher;
    private View delIdView;
    private View certifyView;
    private View logoutView;

    @UiThread
    public CertifyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
        View view;

        // This view serves both a field and a text-change method, so the error description names
        // both.
        view = Utils.findRequiredView(source, R.id.et_certifyName, "field 'etName' and method 'etNameChanged'");
        target.etName = Utils.castView(view, R.id.et_certifyName, "field 'etName'", EditText.class);
        etNameView = view;
        // Only afterTextChanged forwards anything; the other two callbacks exist because
        // TextWatcher requires them.
        etNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // castParam casts the Editable to CharSequence, the parameter type of
                // etNameChanged; the name and index arguments are used in its error message.
                target.etNameChanged(Utils.<CharSequence>castParam(s, "afterTextChanged", 0, "etNameChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(etNameWatcher);
        view = Utils.findRequiredView(source, R.id.ib_delCertifyName, "field 'ibDelName' and method 'certify'");
        target.ibDelName = Utils.castView(view, R.id.ib_delCertifyName, "field 'ibDelName'", ImageButton.class);
        delNameView = view;
        // ButterKnife's debouncing listener ignores taps that arrive before it re-enables after
        // the previous one, so a quick double tap calls certify once. Every click target here
        // calls the same certify, which branches on the ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certify(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_certifyId, "field 'etId' and method 'etIdChanged'");
        target.etId = Utils.castView(view, R.id.et_certifyId, "field 'etId'", EditText.class);
        etIdView = view;
        etIdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etIdChanged(Utils.<CharSequence>castParam(s, "afterTextChanged", 0, "etIdChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(etIdWatcher);
        view = Utils.findRequiredView(source, R.id.ib_delCertifyId, "field 'ibDelId' and method 'certify'");
        target.ibDelId = Utils.castView(view, R.id.ib_delCertifyId, "field 'ibDelId'", ImageButton.class);
        delIdView = view;
        delIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certify(p0);
            }
        });
        // tv_certify and tv_certifyLogout have no fields in the activity, so they are only looked
        // up, given listeners, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_certify, "method 'certify'");
        certifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certify(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_certifyLogout, "method 'certify'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certify(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.etName = null;
        target.ibDelName = null;
        target.etId = null;
        target.ibDelId = null;

        ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
        etNameWatcher = null;
        etNameView = null;
        delNameView.setOnClickListener(null);
        delNameView = null;
        ((TextView) etIdView).removeTextChangedListener(etIdWatcher);
        etIdWatcher = null;
        etIdView = null;
        delIdView.setOnClickListener(null);
        delIdView = null;
        certifyView.setOnClickListener(null);
        certifyView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        // Clearing target marks this binding as released.
        this.target = null;
    }
}
