package com.vallera.podifi.android.lib.command.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import database.DatabaseHandler;
import platform.ErrorCode;
import platform.PlatformException;
import response.CommandError;
import response.CommandErrorStatus;

/**
 * A job of the SDK. call() loads the logged-in consumer into currentConsumer (when the command
 * loads it), fails a command that needs a logged-in consumer when there is none, then runs
 * execute(). A failure of execute is handed to one hook:
 * <ul>
 * <li>a PlatformException whose error carries an HTTP status: onError(error); when the server no
 * longer accepts the loaded consumer (UNAUTHORIZED), the consumer is logged out first (its local data
 * cleared, a LogoutConsumerMessage to the global listener);</li>
 * <li>a PlatformException without a status (server not reached): onNoConnection();</li>
 * <li>an SSL failure, or any other exception: onFailure() (messages then carry FAILED_SSL for an
 * SSL failure).</li>
 * </ul>
 * Each hook posts the command's failure message; sendMessage hands a message to the listener of the
 * call and to the SDK's global listener.
 */
public abstract class BaseCommand implements Callable<Object> {

    /** The SDK's local store. */
    public final DatabaseHandler databaseHandler;

    /** True when the command needs a logged-in consumer. */
    public final boolean requiresConsumer;

    /** True when call() loads the logged-in consumer before execute(). */
    public final boolean loadsConsumer;

    /** The logged-in consumer, loaded by call(); null when nobody is logged in. */
    public ConsumerResource currentConsumer;

    /** Listener of the call that started this command; may be null. */
    public MessageListener listener;

    /** The SDK's listener for every message; may be null. */
    public MessageListener globalListener;

    private BaseMessage.TypeExtension failureExtension = BaseMessage.TypeExtension.NONE;

    protected BaseCommand(DatabaseHandler databaseHandler, boolean requiresConsumer, boolean loadsConsumer) {
        this.databaseHandler = databaseHandler;
        this.requiresConsumer = requiresConsumer;
        this.loadsConsumer = loadsConsumer;
    }

    /** Sets where the command's messages go. */
    public final BaseCommand setListeners(MessageListener listener, MessageListener globalListener) {
        this.listener = listener;
        this.globalListener = globalListener;
        return this;
    }

    /** Does the command's work and posts its result message; returns the command's result. */
    public abstract Object execute() throws Exception;

    /** Posts the command's plain failure message. */
    public void onFailure() {
    }

    /** The server could not be reached; posts the command's no-connection message. */
    public void onNoConnection() {
        onFailure();
    }

    /** The server answered with an error status; posts the failure that status means. */
    public void onError(CommandError error) {
        onFailure();
    }

    /**
     * Runs the command and returns its result, or null when it failed (its failure message is then
     * posted).
     */
    @Override
    public Object call() {
        try {
            if (loadsConsumer || requiresConsumer) {
                currentConsumer = databaseHandler != null ? databaseHandler.getConsumer() : null;
            }
            if (requiresConsumer && currentConsumer == null) {
                onFailure();
                return null;
            }
            return execute();
        } catch (PlatformException e) {
            CommandError error = e.error;
            if (e.sslError) {
                failureExtension = BaseMessage.TypeExtension.FAILED_SSL;
                onFailure();
            } else if (error instanceof CommandErrorStatus && ((CommandErrorStatus) error).errorCode != null) {
                if (currentConsumer != null && ((CommandErrorStatus) error).errorCode == ErrorCode.UNAUTHORIZED) {
                    new LogoutConsumerCommand(null, databaseHandler).setListeners(null, globalListener).call();
                }
                onError(error);
            } else {
                onNoConnection();
            }
            return null;
        } catch (Exception e) {
            onFailure();
            return null;
        }
    }

    /** Hands the message to the call's listener and to the global listener. */
    public final void sendMessage(BaseMessage message) {
        if (message != null && failureExtension != BaseMessage.TypeExtension.NONE
                && message.getTypeExtension() == BaseMessage.TypeExtension.NONE) {
            message.setTypeExtension(failureExtension);
        }
        if (listener != null) {
            listener.onMessage(message);
        }
        if (globalListener != null && globalListener != listener) {
            globalListener.onMessage(message);
        }
    }

    /**
     * Posts a failure message, with the first error description of the error's body as its error
     * message when the message has none.
     */
    public final void postError(CommandError error, BaseMessage message) {
        if (message != null && message.errorMessage == null) {
            ArrayList<ErrorDetail> errors = parseErrors(error);
            if (!errors.isEmpty()) {
                message.errorMessage = errors.get(0).message;
            }
        }
        sendMessage(message);
    }

    /**
     * The errors of an error body {"errors": {"<code>": "<description>", ...}} in document order;
     * "errors" may also be a list of descriptions or of {"code", "message"} objects. Empty when the
     * body is missing or not an error document.
     */
    public static ArrayList<ErrorDetail> parseErrors(CommandError error) {
        ArrayList<ErrorDetail> result = new ArrayList<>();
        if (error == null || error.getBody() == null || error.getBody().trim().isEmpty()) {
            return result;
        }
        try {
            Map<String, Object> document = new ObjectMapper().readValue(error.getBody(), new BaseCommand$1());
            Object errors = document != null ? document.get("errors") : null;
            if (errors instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) errors).entrySet()) {
                    result.add(new ErrorDetail(String.valueOf(entry.getKey()), textOf(entry.getValue())));
                }
            } else if (errors instanceof Collection) {
                for (Object entry : (Collection<?>) errors) {
                    if (entry instanceof Map) {
                        Map<?, ?> map = (Map<?, ?>) entry;
                        Object text = map.containsKey("message") ? map.get("message") : map.get("description");
                        result.add(new ErrorDetail(map.get("code") != null ? String.valueOf(map.get("code")) : null,
                                textOf(text)));
                    } else {
                        result.add(new ErrorDetail(null, textOf(entry)));
                    }
                }
            }
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }

    private static String textOf(Object value) {
        if (value instanceof List && !((List<?>) value).isEmpty()) {
            return String.valueOf(((List<?>) value).get(0));
        }
        return value != null ? String.valueOf(value) : null;
    }
}
