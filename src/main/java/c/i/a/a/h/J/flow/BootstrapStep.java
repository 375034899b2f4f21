/*
 * The ordered steps of the bootstrap flow; their ordinals are stored in saved state.
 */
package c.i.a.a.h.J.flow;

public enum BootstrapStep {
    STEP1,
    STEP2,
    STEP_CREATE_PROFILE
}
