package format;

import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;

/**
 * Builds request URLs: the configured server URL followed by a path template whose {name}
 * placeholders the REST client fills in.
 */
public final class StringFormatter {

	private StringFormatter() {
	}

	/**
	 * Appends the server URL and the template to the builder and returns its text. Exactly one
	 * slash separates them.
	 */
	public static String build(PodifiSdkConfiguration configuration, StringBuilder builder, String template) {
		String serverUrl = configuration.getServerUrl();
		builder.append(serverUrl);
		boolean slashAtEnd = serverUrl.endsWith("/");
		boolean slashAtStart = template.startsWith("/");
		if (slashAtEnd && slashAtStart) {
			builder.append(template, 1, template.length());
		} else {
			if (!slashAtEnd && !slashAtStart) {
				builder.append('/');
			}
			builder.append(template);
		}
		return builder.toString();
	}

	public static String buildUrl(PodifiSdkConfiguration configuration, StringBuilder builder, String template) {
		return build(configuration, builder, template);
	}
}
