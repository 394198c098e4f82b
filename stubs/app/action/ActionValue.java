// Stands in for Urban Airship's ActionValue (not served): the value an action is run with or
// returns; here only the empty value that ResultHolder makes.
package app.action;

public final class ActionValue {

    public ActionValue() {
    }
}
