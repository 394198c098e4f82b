/*
 * Builds the serialized payload behind a hero image from local data. execute gathers the stored
 * offers that are AVAILABLE, the site collection stored under sites, and every wallet payload that
 * is a LoyaltySchemeBalanceResource. It combines these with the device location, the image index
 * and the current consumer into one HeroImagePayload. It then serializes that with the
 * OfferConverter serializer and posts the bytes.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.location.Location;

import com.vallera.podifi.android.lib.persistence.impl.OfferQuery;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDelivery;
import com.vallera.podifi.android.lib.resource.util.HeroImagePayload;
import com.vallera.podifi.android.sdk.message.GetHeroImagePayloadMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.OfferStatus;

import convert.OfferConverter;
import database.DatabaseHandler;
import location.LocationProvider;
import logging.Log2;
import serialization.Serializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HeroImagePayloadCommand extends BaseCommand
{
	public final LocationProvider locationProvider;

	/**
	 * Passed unchanged into the payload alongside the collected data.
	 */
	public final int index;

	public final HeroImage heroImage;

	/**
	 * Constructs a new instance of this command with the required values.
	 * 
	 * @param databaseHandler
	 * @param locationProvider
	 * @param heroImage
	 * @param index
	 */
	public HeroImagePayloadCommand(final DatabaseHandler databaseHandler,
			final LocationProvider locationProvider, final HeroImage heroImage, int index )
	{
		super(databaseHandler, false, true);
		this.locationProvider = locationProvider;
		this.index = index;
		this.heroImage = heroImage;
	}

	@Override
	public final Object execute()
	{
		DatabaseHandlerImpl store = (DatabaseHandlerImpl) databaseHandler;
		OfferQuery lQuery = new OfferQuery(store);
		// The raw collection is cast to OfferDelivery elements in the loop below, so every stored
		// offer must be an OfferDelivery.
		Collection offers = lQuery.getOffers();
		
		Log2.logger.debug("Number of offers: " + offers.size());
		
		List< OfferDelivery > filteredOffers = new ArrayList< OfferDelivery >();
		
		for( OfferDelivery offer : (Collection< OfferDelivery >) offers )
		{			

			// Only AVAILABLE offers are kept. For example, three stored offers with one in another
			// status leave two in filteredOffers, and each skipped offer is logged with its name
			// and status.
			if( (offer.getStatus() == OfferStatus.AVAILABLE) )
			{
				filteredOffers.add( offer );
			}
			else
			{
				Log2.logger.debug("Not adding offer: " + offer.getOffer().getName() + " status: " + offer.getStatus());
			}
		}
		
		List<SiteResource > lSites = store.getCollection( SiteResource.class, "sites" );
		
		Log2.logger.debug("Got number of sites: %s", lSites.size());

		List< LoyaltySchemeBalanceResource > schemes = new ArrayList< LoyaltySchemeBalanceResource >();
		Iterator iter = store.getWallets().iterator();
   		while( iter.hasNext() )
   		{
   			Object walletResource = ((wallet.WalletItem) iter.next()).payload;
   			
   			// isAssignableFrom also accepts subclasses of LoyaltySchemeBalanceResource, while any
   			// other payload type is skipped.
   			if( LoyaltySchemeBalanceResource.class.isAssignableFrom( walletResource.getClass() ) )
   			{
   				schemes.add( (LoyaltySchemeBalanceResource)walletResource );
   			}
   		}
		
		Location location = locationProvider.getLocation();
		HeroImagePayload heroImagePayload = new HeroImagePayload( currentConsumer, location, index,  lSites, filteredOffers, schemes );
		
    	byte[] limaImageData = null;
    	
    	Serializer serializer = OfferConverter.getSerializer();
    	
    	// Any exception from serialization is caught and logged, leaving the data null, so the
    	// command posts FAILED instead of propagating the error.
    	try
    	{
    		limaImageData = serializer.serialize(heroImagePayload);
    	}
    	catch (Exception e)
		{
    		Log2.logger.error(e, "Failed to serialize hero payload");
		}
    	
    	if( limaImageData != null )
    	{
    		sendMessage(new GetHeroImagePayloadMessage(GetHeroImagePayloadMessage.Type.SUCCESS, limaImageData));
    	}
    	else
    	{
    		sendMessage(new GetHeroImagePayloadMessage(GetHeroImagePayloadMessage.Type.FAILED, limaImageData));
    	}
		// Returns the serialized bytes, or null when serialization failed. The posted message
		// carries the same value, null included.
		return limaImageData;
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new GetHeroImagePayloadMessage(GetHeroImagePayloadMessage.Type.FAILED, null));
	}
}
