/*
 * Handles the remote "ad metadata changed" callback for a rewarded ad, which arrives over a
 * Binder, and decides whether the partner bid or the ad server wins. onTransact sends transaction
 * code 1 to onAdMetadataChanged. That method replaces the remote listener, reads the metadata
 * bundle and checks its AdTitle. When AdTitle is "pubmaticdm", it promotes the winning bid, builds
 * a RewardedAdView renderer and starts VAST playback; otherwise it marks the ad as ad-server-ready
 * and starts rendering. The shared MultiHolder carries the remote proxy in first and the result
 * holder in second.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.telsanex.kiosque.tvgrandeschaines.R;
import com.pubmatic.sdk.common.log.POBLog;

public final class RewardedAdMetadataListener extends BinderStub implements AdMetadataChangeListener {
   /**
    * first is cast to RemoteAdProxy and second to ResultWrapper; a null wrapper makes every
    * callback return without doing anything.
    */
   public final MultiHolder wrapper;

   public RewardedAdMetadataListener(MultiHolder wrapper) {
      // Interface descriptor handed to the Binder base so that incoming transactions are matched
      // to this listener type.
      super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
      this.wrapper = wrapper;
   }

   @Override
   public final void onAdMetadataChanged() {
      MultiHolder wrapper = this.wrapper;
      if (wrapper != null) {
         RemoteAdProxy proxy = (RemoteAdProxy) wrapper.first;
         if (proxy != null) {
            try {
               RemoteAdInterface remote = proxy.remote;
               if (remote != null) {
                  // Installs a listener whose wrapper is null, so any later metadata callback does
                  // nothing; a RemoteException is only logged and handling goes on.
                  remote.setAdMetadataListener(new RewardedAdMetadataListener(null));
               }
            } catch (RemoteException e) {
               AdLog.error("#007 Could not call remote method.", e);
            }

            // Without a callback adapter there is no target ad to update, so the metadata is never
            // read.
            if (((ResultWrapper) wrapper.second).holder.adapter != null) {
               RemoteAdProxy metadataProxy = (RemoteAdProxy) wrapper.first;
               Bundle bundle;
               // The labeled block lets a successful remote read skip the empty-bundle fallback
               // below.
               metadata: {
                  try {
                     RemoteAdInterface remote = metadataProxy.remote;
                     if (remote != null) {
                        bundle = remote.getAdMetadata();
                        break metadata;
                     }
                  } catch (RemoteException e) {
                     AdLog.error("#007 Could not call remote method.", e);
                  }

                  // No remote or a failed call: read from an empty bundle
                  bundle = new Bundle();
               }

               // An empty bundle has no AdTitle, so a missing remote or a failed read always takes
               // the ad-server branch.
               if ("pubmaticdm".equals(bundle.getString("AdTitle"))) {
                  String adId = bundle.getString("AdId");
                  CallbackAdapter callbackAdapter = ((ResultWrapper) wrapper.second).holder.adapter;
                  BidResponseBuilder bids = ((RewardedAdView2) callbackAdapter.target).bidBuilder;
                  if (bids != null) {
                     // Looks up the partner's bid by the AdId from the metadata; an unknown id
                     // leaves the builder unchanged, and the client-side winner is used.
                     Bid bid = (Bid) bids.getBid(adId);
                     if (bid != null) {
                        // Copies the current builder, adds the matched bid and rebuilds it, so
                        // getWinningBid below sees the partner bid.
                        BidResponseBuilder builder = new BidResponseBuilder(((RewardedAdView2) callbackAdapter.target).bidBuilder);
                        builder.addBid(bid);
                        ((RewardedAdView2) callbackAdapter.target).bidBuilder = builder.build();
                     } else {
                        POBLog.debug("POBRewardedAd", "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid");
                     }
                  }

                  POBLog.debug("POBRewardedAd", "PartnerBidWin");
                  Bid winningBid = BidResolver.getWinningBid(((RewardedAdView2) callbackAdapter.target).bidBuilder);
                  // Rendering needs both a winning bid and an adapter on the target; if either is
                  // missing nothing is shown.
                  if (winningBid != null && ((RewardedAdView2) callbackAdapter.target).adapter != null) {
                     winningBid.isWinner = true;
                     ArraysUtil.setEnabled(winningBid.renderable, true);
                     // A renderable winner drops any existing renderer, so a fresh one is built
                     // from the steps below.
                     if (winningBid.renderable != null) {
                        RewardedAdView2 rewardedAd = (RewardedAdView2) callbackAdapter.target;
                        rewardedAd.rewardedAdView = null;
                     }

                     RewardedAdView2 rewardedAd = (RewardedAdView2) callbackAdapter.target;
                     // The first choice is the partner's TrackerHolder, found by the bid's
                     // trackerId, which supplies the context and the skip alert.
                     if (rewardedAd.rewardedAdView == null) {
                        BidResolver resolver = rewardedAd.bidResolver;
                        if (resolver != null) {
                           TrackerHolder trackerHolder = resolver.getTrackerHolder(winningBid.trackerId);
                           if (trackerHolder != null) {
                              RewardedAdView2 target = (RewardedAdView2) callbackAdapter.target;
                              Listener skipAlert = trackerHolder.listener;
                              Context context = trackerHolder.context;
                              if (skipAlert == null) {
                                 POBLog.info("POBOWPartnerInstantiator", "Invalid value for skip alert. SDK will use default skip alert.");
                                 // Default skip alert built from string resources in the order
                                 // title, message, resume button, close button.
                                 trackerHolder.listener = new Listener(context.getString(R.string.openwrap_skip_dialog_title), context.getString(R.string.openwrap_skip_dialog_message), context.getString(R.string.openwrap_skip_dialog_resume_btn), context.getString(R.string.openwrap_skip_dialog_close_btn));
                              }

                              target.rewardedAdView = new RewardedAdView(context, winningBid.getDuration(), trackerHolder.listener);
                           }
                        }
                     }

                     RewardedAdView2 fallbackTarget = (RewardedAdView2) callbackAdapter.target;
                     // Fallback when no tracker holder gave a renderer: it uses the ad's own skip
                     // alert and its application context.
                     if (fallbackTarget.rewardedAdView == null) {
                        Listener skipAlert = fallbackTarget.skipAlert;
                        Context context = fallbackTarget.context;
                        if (skipAlert == null) {
                           POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.");
                           fallbackTarget.skipAlert = new Listener(context.getString(R.string.openwrap_skip_dialog_title), context.getString(R.string.openwrap_skip_dialog_message), context.getString(R.string.openwrap_skip_dialog_resume_btn), context.getString(R.string.openwrap_skip_dialog_close_btn));
                        }

                        Context applicationContext = context.getApplicationContext();
                        int duration = winningBid.getDuration();
                        Listener alert = fallbackTarget.skipAlert;
                        fallbackTarget.rewardedAdView = new RewardedAdView(applicationContext, duration, alert);
                     }

                     RewardedAdView2 owner = (RewardedAdView2) callbackAdapter.target;
                     RewardedAdView renderer = owner.rewardedAdView;
                     // The adHolder wraps the owning ad so that render failures, such as error
                     // 1009 below, reach it.
                     renderer.adHolder = new MultiRoleAdapter2(owner);
                     POBLog.debug("POBRewardedAdRenderer", "Rendering onStart");
                     renderer.listener = winningBid;
                     // Parses the bid's ad content as an interstitial VAST ad before the request,
                     // controller and player are assembled.
                     VastAdData adData = AdParser.parse(winningBid.adContent, true, true, false, "interstitial");
                     Context context = renderer.context;
                     VastRequest request = new VastRequest(context, adData);
                     request.setDeviceInfo(SdkConfig4.getDeviceInfo(context.getApplicationContext()));
                     request.setMaxWrapperThreshold(3);
                     request.setLinearity(Linearity.LINEAR);
                     VastController controller = new VastController(request);
                     // Skippability is set after the controller is created but before the player
                     // is built from the same request.
                     request.setSkipabilityEnabled(true);
                     request.setEndCardSize(ArraysUtil.getEndCardSize(context));
                     VastPlayer player = new VastPlayer(request, controller, "interstitial");
                     player.adConfig = renderer.adConfig;
                     SdkConfig4.getInstance();
                     player.defaults = PlayerDefaults.create();
                     player.fullscreen = true;
                     renderer.player = player;
                     // Playback only starts when the bid has a creative; otherwise an AdError with
                     // code 1009 is reported through the adHolder.
                     if (winningBid.creative != null) {
                        player.setEventListener(renderer);
                        VastPlayer current = renderer.player;
                        current.callback = renderer;
                        current.render(winningBid);
                     } else {
                        MultiRoleAdapter2 adHolder = renderer.adHolder;
                        if (adHolder != null) {
                           adHolder.onAdFailed(new AdError(1009, "Rendering failed for descriptor: " + winningBid));
                        }
                     }
                  }
               } else {
                  CallbackAdapter callbackAdapter = ((ResultWrapper) wrapper.second).holder.adapter;
                  POBLog.debug("POBRewardedAd", "AdServerWin");
                  // In the ad-server branch the winning bid's renderable is enabled only if the
                  // bid is already flagged as the winner.
                  Bid winningBid = BidResolver.getWinningBid(((RewardedAdView2) callbackAdapter.target).bidBuilder);
                  if (winningBid != null) {
                     boolean isWinner = winningBid.isWinner;
                     ArraysUtil.setEnabled(winningBid.renderable, isWinner);
                  } else {
                     POBLog.debug("POBRewardedAd", "AdServerWin");
                  }

                  RewardedAdView2 rewardedAd = (RewardedAdView2) callbackAdapter.target;
                  // The state must be AD_SERVER_READY before startRendering runs.
                  rewardedAd.state = BidState.AD_SERVER_READY;
                  rewardedAd.startRendering();
               }
            }
         }
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Only transaction code 1 is handled, and it writes a no-exception marker to the reply; any
      // other code returns false as not handled.
      if (code == 1) {
         this.onAdMetadataChanged();
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
