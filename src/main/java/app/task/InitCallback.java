package app.task;

import androidx.emoji2.text.s_2;

/**
 * Kind-0 listener of CallbackDispatcher; it gets the task whatever its outcome.
 */
public interface InitCallback {

    /**
     * this method is called with the task this callback was registered on
     *
     * @param initResult the task
     */
    void onResult(s_2 initResult);
}
