/*
 * Enables a button only while every registered EditText holds text; setWidgets attaches this one
 * watcher to each field, and afterTextChanged rechecks them all after any edit.
 */
package com.cb.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * 多EditText监听
 */
class MultiEditTextWatcher : TextWatcher {

    companion object {
        val instance: MultiEditTextWatcher by lazy { MultiEditTextWatcher() }
    }

    private var view: View? = null
    private var editTextArray: Array<out EditText> = emptyArray()

    fun setWidgets(button: View, vararg editTextArray: EditText) {
        this.view = button
        this.editTextArray = editTextArray
        for (editText in editTextArray) {
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The first empty field disables the button and ends the check, so fields "a","" leave it
     * disabled and "a","b" enable it; with no fields the button is left untouched.
     */
    override fun afterTextChanged(editable: Editable) {
        for (e in editTextArray) {
            if (e.length() == 0) {
                view?.isEnabled = false
                return
            } else {
                view?.isEnabled = true
            }
        }
    }
}
