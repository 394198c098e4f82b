// Stands in for ConstraintLayout's solver LinearSystem: k = createObjectVariable (one variable per anchor), d = addEquality (variable = value).
package t;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each anchor, by identity, one variable; d only stores and fixes a value, solving nothing.
 */
public class d_2 {

    private final Map<Object, Variable> variables = new IdentityHashMap<>();

    public final List<Variable> equalities = new ArrayList<>();

    public Variable k(Object anchor) {
        if (anchor == null) {
            return null;
        }
        Variable variable = variables.get(anchor);
        if (variable == null) {
            variable = new Variable();
            variables.put(anchor, variable);
        }
        return variable;
    }

    public void d(Variable variable, int value) {
        variable.value = value;
        variable.fixed = true;
        equalities.add(variable);
    }

    /** SolverVariable. */
    public static class Variable {

        public int value;
        public boolean fixed;
    }
}
