// Stands in for Firebase Performance's config resolver (firebase-perf, not served) that its Dagger
// module provides (session.provider.SessionManagerProvider kind 2).
package config;

public final class PerfConfig {
}
