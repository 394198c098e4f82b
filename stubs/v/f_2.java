// Stands in for ConstraintLayout's solver ConstraintWidgetContainer (a ConstraintWidget holding the others).
package v;

public class f_2 extends e_2 {
}
