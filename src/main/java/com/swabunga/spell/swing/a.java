package com.swabunga.spell.swing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/**
 * A Window to contain the JSpellForm. The form will close when the spell checking is finished
 */
public class a extends JDialog implements ActionListener, WindowListener {

    private JSpellForm form = new JSpellForm();
    private com.swabunga.spell.event.a listener = null;


    public a(Frame parent, String title, boolean isModal) {
        super(parent, title, isModal);
        init();
    }

    /**
     * Adding this dialog as the form's listener is what lets the form hide the window through
     * actionPerformed once checking ends.
     */
    private void init() {
        getContentPane().add(form);
        form.a(this);
        addWindowListener(this);

        pack();
    }

    /**
     * Hands the listener to the form before showing, so the form is wired up by the time the
     * dialog appears.
     */
    public void a(com.swabunga.spell.event.a pListener) {
        listener = pListener;
        form.a(pListener);
        show();
    }


    public void actionPerformed(ActionEvent ev) {
        hide();
    }

    public void windowOpened(WindowEvent ev) {
    }

    /**
     * Closing the window tells the stored listener, if one was set through a(pListener); before
     * that, listener is null and closing does nothing extra.
     */
    public void windowClosing(WindowEvent ev) {
        if (listener != null)
            listener.e();
    }

    public void windowClosed(WindowEvent ev) {
    }

    public void windowIconified(WindowEvent ev) {
    }

    public void windowDeiconified(WindowEvent ev) {
    }

    public void windowActivated(WindowEvent ev) {
    }

    public void windowDeactivated(WindowEvent ev) {
    }

}
