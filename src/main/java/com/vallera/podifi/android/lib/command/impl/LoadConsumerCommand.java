/*
 * Reports the consumer already held in currentConsumer as a LoadConsumerMessage, with no network
 * call. execute sends SUCCESS with that value, even when it is null, and returns it; onFailure
 * sends FAILED.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.sdk.message.LoadConsumerMessage;
import database.DatabaseHandler;

public final class LoadConsumerCommand extends BaseCommand {
  public LoadConsumerCommand( DatabaseHandler paramDatabaseWrapper ) {
    super( paramDatabaseWrapper, false, true );
  }

  @Override
  public final Object execute() {
     sendMessage( new LoadConsumerMessage( LoadConsumerMessage.Type.SUCCESS, this.currentConsumer ) );
    return this.currentConsumer;
  }

  @Override
  public final void onFailure() {
    sendMessage( new LoadConsumerMessage( LoadConsumerMessage.Type.FAILED, null ) );
  }
}
