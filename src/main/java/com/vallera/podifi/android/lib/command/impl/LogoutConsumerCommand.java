/*
 * Logs out the stored consumer by clearing the local database and reports a LogoutConsumerMessage.
 * When syncTask is given, it is run first. execute returns TRUE when no consumer is stored or the
 * clear runs, and FALSE when the sync result is FALSE or null.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import database.DatabaseHandler;
import logging.Log2;

public final class LogoutConsumerCommand extends BaseCommand {

	public LogoutConsumerCommand( SyncCommand syncCommand,
			DatabaseHandler paramDatabaseHandler )
	{

		super( paramDatabaseHandler, false, false );

		this.syncTask = syncCommand;

	}

	/**
	 * Optional. Its call() result is cast to Boolean; a FALSE or null result cancels the logout,
	 * leaves the database as it is and sends FAILED.
	 */
	public final SyncCommand	syncTask;

	@Override
public final Object execute() throws Exception
	{
		Boolean success = Boolean.TRUE;

		DatabaseHandlerImpl localDatabase = (DatabaseHandlerImpl) this.databaseHandler;
		ConsumerResource localConsumerResource = ( localDatabase )
				.getConsumer();
		if ( localConsumerResource == null )
		{
			// Having no stored consumer counts as a successful logout.
			Log2.log.debug( "user is null, so no logout needed", new Object[ 0 ] );
			sendMessage( new LogoutConsumerMessage(
					LogoutConsumerMessage.Type.SUCCESS ) );
		}
		else
		{

			Boolean localBoolean = Boolean.TRUE;
			// Wait for a pending sync before the local data is cleared
			if ( this.syncTask != null )
			{
				Log2.log.debug( "Logging out user / waiting for sync",
						new Object[ 0 ] );

				localBoolean = ( Boolean ) ( this.syncTask ).call();
				if ( localBoolean == null )
					localBoolean = Boolean.FALSE;
			}
			Log2.log.debug( "Sync response:" + localBoolean, new Object[ 0 ] );
			if ( localBoolean.booleanValue() )
			{
				localDatabase.clearAll();

				Log2.log.debug( "Clear all success:true", new Object[ 0 ] );

				sendMessage( new LogoutConsumerMessage(
						LogoutConsumerMessage.Type.SUCCESS ) );
			}
			else
			{
				success = Boolean.FALSE;
				sendMessage( new LogoutConsumerMessage(
						LogoutConsumerMessage.Type.FAILED ) );
			}
		}
		return success;
	}

	@Override
	public final void onFailure() {
		sendMessage( new LogoutConsumerMessage( LogoutConsumerMessage.Type.FAILED ) );
	}
}
