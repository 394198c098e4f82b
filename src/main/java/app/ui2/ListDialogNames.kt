package app.ui2

/*
 * The names ListDialogFragment gives the Java types it works with: the handler of a dialog's
 * results is a DialogActionHandler, the host that supplies it a SelectionObserverFactory, and the
 * observer of the list's selection a SelectionObserver.
 */

typealias ListDialogListener = DialogActionHandler

typealias ListDialogHost = SelectionObserverFactory

typealias ListDialogSelectionObserver = SelectionObserver

/** The handler the host gives this dialog (SelectionObserverFactory.createObserver). */
fun SelectionObserverFactory.createListener(dialog: ListDialogFragment): DialogActionHandler? =
    createObserver(dialog)
