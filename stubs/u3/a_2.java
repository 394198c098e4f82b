// Stands in for the Dynatrace agent's AgentMode (obfuscated u3.a_2), which WhiteLabelApplication.
// initDynatrace names. The Dynatrace agent is not served.
package u3;

public enum a_2 {
    SAAS
}
