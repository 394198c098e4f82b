package td;

/**
 * One mode of the Data Matrix high-level encoder: encodes from the context's position on and
 * writes its codewords there (app.helpers.AppHelper kinds).
 */
public interface b_2 {

    void c(c_2 context);
}
