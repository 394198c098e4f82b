package app.push;

/**
 * A Java class as the class resolution in PushNotificationHandler.findClassDescriptor sees it.
 */
public interface JavaClassModel {
}
