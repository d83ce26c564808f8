package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.utils.AppUtils;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
  public final int kind;

  public ParcelCreator(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object[] newArray(final int n) {
    return switch (this.kind) {
      default -> new ByteQuadWithStrings[n];
      case 28 -> new AnalyticsEvent[n];
      case 27 -> new AddressViewModel[n];
      case 26 -> new KeyPairData[n];
      case 25 -> new BasketMessageResponse[n];
      case 24 -> new AttestationObject[n];
      case 23 -> new AuthenticationBundle[n];
      case 22 -> new BasketResponse[n];
      case 21 -> new BasketRepository[n];
      case 20 -> new Layout2[n];
      case 19 -> new FlagValue[n];
      case 18 -> new AuthenticatorTransport[n];
      case 17 -> new BasketModel[n];
      case 16 -> new SearchResultsEventData[n];
      case 15 -> new SingleString[n];
      case 14 -> new AuthenticatorAttachment[n];
      case 13 -> new ChannelInfo[n];
      case 12 -> new AttestationFormat[n];
      case 11 -> new CartUtils[n];
      case 10 -> new BrandsListContent[n];
      case 9 -> new BrandsRecompose[n];
      case 8 -> new PriceAdjustment[n];
      case 7 -> new ActionCallback[n];
      case 6 -> new AnalyticsEventKind[n];
      case 5 -> new BoxComposables[n];
      case 4 -> new ShoppingResultViewModel[n];
      case 3 -> new AddToCartEventData[n];
      case 2 -> new BasketDetailsResponse[n];
      case 1 -> new BonusDiscountLineItem[n];
      case 0 -> new BannerStateHolder[n];
    };
  }

  @Override
  public final Object createFromParcel(final Parcel parcel) {
    switch (this.kind) {
      default: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        String[] stringArray = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 2: {
              first = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 3: {
              second = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 4: {
              third = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 5: {
              stringArray = AppUtils.readStringArray(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new ByteQuadWithStrings(first, second, third, stringArray);
      }
      case 28: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        byte[] fourth = null;
        byte[] fifth = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 2: {
              first = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 3: {
              second = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 4: {
              third = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 5: {
              fourth = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 6: {
              fifth = AppUtils.readByteArray(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AnalyticsEvent(first, second, third, fourth, fifth);
      }
      case 27: {
        final int end = AppUtils.readObjectHeader(parcel);
        boolean flag = false;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          final char field = (char) header;
          if (field != '\u0001') {
            if (field != '\u0002') {
              AppUtils.skipUnknownField(parcel, header);
            }
            else {
              bytes = AppUtils.readByteArray(parcel, header);
            }
          }
          else {
            flag = AppUtils.readBoolean(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AddressViewModel(flag, bytes != null ? zzgx.zzl(bytes, 0, bytes.length) : null);
      }
      case 26: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          final char field = (char) header;
          if (field != '\u0001') {
            if (field != '\u0002') {
              AppUtils.skipUnknownField(parcel, header);
            }
            else {
              second = AppUtils.readByteArray(parcel, header);
            }
          }
          else {
            first = AppUtils.readByteArray(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new KeyPairData(first == null ? null : zzgx.zzl(first, 0, first.length),
            second != null ? zzgx.zzl(second, 0, second.length) : null);
      }
      case 25: {
        final int end = AppUtils.readObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            flag = AppUtils.readBoolean(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BasketMessageResponse(flag);
      }
      case 24: {
        final int end = AppUtils.readObjectHeader(parcel);
        AttestationHeader attestationHeader = null;
        AttestationStatement attestationStatement = null;
        FlagValue flagValue = null;
        DeliveryType deliveryType = null;
        BannerStateHolder bannerStateHolder = null;
        BonusDiscountLineItem bonusDiscountLineItem = null;
        ExtensionOutput extensionOutput = null;
        AddToCartEventData addToCartEventData = null;
        BasketDetailsResponse basketDetailsResponse = null;
        BoxComposables boxComposables = null;
        SingleString singleString = null;
        ShoppingResultViewModel shoppingResultViewModel = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 13: {
              shoppingResultViewModel = (ShoppingResultViewModel) AppUtils.readParcelable(parcel, header, ShoppingResultViewModel.CREATOR);
              break;
            }
            case 12: {
              singleString = (SingleString) AppUtils.readParcelable(parcel, header, SingleString.CREATOR);
              break;
            }
            case 11: {
              boxComposables = (BoxComposables) AppUtils.readParcelable(parcel, header, BoxComposables.CREATOR);
              break;
            }
            case 10: {
              basketDetailsResponse = (BasketDetailsResponse) AppUtils.readParcelable(parcel, header, BasketDetailsResponse.CREATOR);
              break;
            }
            case 9: {
              addToCartEventData = (AddToCartEventData) AppUtils.readParcelable(parcel, header, AddToCartEventData.CREATOR);
              break;
            }
            case 8: {
              extensionOutput = (ExtensionOutput) AppUtils.readParcelable(parcel, header, ExtensionOutput.CREATOR);
              break;
            }
            case 7: {
              bonusDiscountLineItem = (BonusDiscountLineItem) AppUtils.readParcelable(parcel, header, BonusDiscountLineItem.CREATOR);
              break;
            }
            case 6: {
              bannerStateHolder = (BannerStateHolder) AppUtils.readParcelable(parcel, header, BannerStateHolder.CREATOR);
              break;
            }
            case 5: {
              deliveryType = (DeliveryType) AppUtils.readParcelable(parcel, header, DeliveryType.CREATOR);
              break;
            }
            case 4: {
              flagValue = (FlagValue) AppUtils.readParcelable(parcel, header, FlagValue.CREATOR);
              break;
            }
            case 3: {
              attestationStatement = (AttestationStatement) AppUtils.readParcelable(parcel, header, AttestationStatement.CREATOR);
              break;
            }
            case 2: {
              attestationHeader = (AttestationHeader) AppUtils.readParcelable(parcel, header, AttestationHeader.CREATOR);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AttestationObject(attestationHeader, attestationStatement, flagValue, deliveryType, bannerStateHolder, bonusDiscountLineItem, extensionOutput, addToCartEventData, basketDetailsResponse, boxComposables, singleString, shoppingResultViewModel);
      }
      case 23: {
        final int end = AppUtils.readObjectHeader(parcel);
        BasketRepository basketRepository = null;
        KeyPairData keyPairData = null;
        BasketMessageResponse basketMessageResponse = null;
        AddressViewModel addressViewModel = null;
        String string = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 5: {
              string = AppUtils.readString(parcel, header);
              break;
            }
            case 4: {
              addressViewModel = (AddressViewModel) AppUtils.readParcelable(parcel, header, AddressViewModel.CREATOR);
              break;
            }
            case 3: {
              basketMessageResponse = (BasketMessageResponse) AppUtils.readParcelable(parcel, header, BasketMessageResponse.CREATOR);
              break;
            }
            case 2: {
              keyPairData = (KeyPairData) AppUtils.readParcelable(parcel, header, KeyPairData.CREATOR);
              break;
            }
            case 1: {
              basketRepository = (BasketRepository) AppUtils.readParcelable(parcel, header, BasketRepository.CREATOR);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AuthenticationBundle(basketRepository, keyPairData, basketMessageResponse, addressViewModel, string);
      }
      case 22: {
        final int end = AppUtils.readObjectHeader(parcel);
        int value = 0;
        short firstShort = 0;
        short secondShort = 0;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          final char field = (char) header;
          if (field != '\u0001') {
            if (field != '\u0002') {
              if (field != '\u0003') {
                AppUtils.skipUnknownField(parcel, header);
              }
              else {
                AppUtils.validateFixedSize(parcel, header, 4);
                secondShort = (short) parcel.readInt();
              }
            }
            else {
              AppUtils.validateFixedSize(parcel, header, 4);
              firstShort = (short) parcel.readInt();
            }
          }
          else {
            value = AppUtils.readInt(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BasketResponse(value, firstShort, secondShort);
      }
      case 21: {
        final int end = AppUtils.readObjectHeader(parcel);
        ArrayList<BasketResponse> list = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            list = AppUtils.readTypedArrayList(parcel, header, BasketResponse.CREATOR);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BasketRepository(list);
      }
      case 20: {
        final String string = parcel.readString();
        try {
          return Layout2.fromString(string);
        }
        catch (final BasketOwner ex) {
          throw new RuntimeException(ex);
        }
      }
      case 19: {
        final int end = AppUtils.readObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            flag = AppUtils.readBoolean(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new FlagValue(flag);
      }
      case 18: {
        final String string = parcel.readString();
        try {
          return AuthenticatorTransport.fromString(string);
        }
        catch (final AlgorithmParseException ex) {
          throw new RuntimeException(ex);
        }
      }
      case 17: {
        final int end = AppUtils.readObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 3: {
              second = AppUtils.readString(parcel, header);
              break;
            }
            case 2: {
              first = AppUtils.readString(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BasketModel(first, second);
      }
      case 16: {
        final String string = parcel.readString();
        try {
          return SearchResultsEventData.fromString(string);
        }
        catch (final ChannelParseException ex) {
          throw new RuntimeException(ex);
        }
      }
      case 15: {
        final int end = AppUtils.readObjectHeader(parcel);
        String string = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            string = AppUtils.readString(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new SingleString(string);
      }
      case 14: {
        final String string = parcel.readString();
        try {
          return AuthenticatorAttachment.fromString(string == null ? "" : string);
        }
        catch (final ProtocolParseException ex) {
          throw new RuntimeException(ex);
        }
      }
      case 13: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[] bytes = null;
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 5: {
              third = AppUtils.readString(parcel, header);
              break;
            }
            case 4: {
              second = AppUtils.readString(parcel, header);
              break;
            }
            case 3: {
              first = AppUtils.readString(parcel, header);
              break;
            }
            case 2: {
              bytes = AppUtils.readByteArray(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new ChannelInfo(first, second, third, bytes);
      }
      case 12: {
        final String string = parcel.readString();
        try {
          return AttestationFormat.fromString(string);
        }
        catch (final BannerReference ex) {
          throw new RuntimeException(ex);
        }
      }
      case 11: {
        final int end = AppUtils.readObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 4: {
              third = AppUtils.readString(parcel, header);
              break;
            }
            case 3: {
              second = AppUtils.readString(parcel, header);
              break;
            }
            case 2: {
              first = AppUtils.readString(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new CartUtils(first, second, third);
      }
      case 10: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[] bytes = null;
        Double doubleValue = null;
        String firstString = null;
        ArrayList<PriceAdjustment> list = null;
        Integer integer = null;
        BasketModel basketModel = null;
        String secondString = null;
        AttestationObject attestationObject = null;
        Long longValue = null;
        String thirdString = null;
        ResultReceiver resultReceiver = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 12: {
              resultReceiver = (ResultReceiver) AppUtils.readParcelable(parcel, header, ResultReceiver.CREATOR);
              break;
            }
            case 11: {
              thirdString = AppUtils.readString(parcel, header);
              break;
            }
            case 10: {
              longValue = AppUtils.readLongObject(parcel, header);
              break;
            }
            case 9: {
              attestationObject = (AttestationObject) AppUtils.readParcelable(parcel, header, AttestationObject.CREATOR);
              break;
            }
            case 8: {
              secondString = AppUtils.readString(parcel, header);
              break;
            }
            case 7: {
              basketModel = (BasketModel) AppUtils.readParcelable(parcel, header, BasketModel.CREATOR);
              break;
            }
            case 6: {
              integer = AppUtils.readIntegerObject(parcel, header);
              break;
            }
            case 5: {
              list = AppUtils.readTypedArrayList(parcel, header, PriceAdjustment.CREATOR);
              break;
            }
            case 4: {
              firstString = AppUtils.readString(parcel, header);
              break;
            }
            case 3: {
              doubleValue = AppUtils.readDoubleObject(parcel, header);
              break;
            }
            case 2: {
              bytes = AppUtils.readByteArray(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BrandsListContent(bytes, doubleValue, firstString, list, integer, basketModel, secondString, attestationObject, longValue, thirdString, resultReceiver);
      }
      case 9: {
        final int end = AppUtils.readObjectHeader(parcel);
        String string = null;
        Integer integer = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 3: {
              integer = AppUtils.readIntegerObject(parcel, header);
              break;
            }
            case 2: {
              string = AppUtils.readString(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BrandsRecompose(string, integer);
      }
      case 8: {
        final int end = AppUtils.readObjectHeader(parcel);
        String string = null;
        byte[] bytes = null;
        ArrayList<Transport> transports = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 4: {
              transports = AppUtils.readTypedArrayList(parcel, header, Transport.CREATOR);
              break;
            }
            case 3: {
              bytes = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 2: {
              string = AppUtils.readString(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new PriceAdjustment(string, bytes, transports);
      }
      case 7: {
        final int end = AppUtils.readObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        byte[] bytes = null;
        ByteQuadWithStrings byteQuadWithStrings = null;
        AnalyticsEvent analyticsEvent = null;
        ActionResult actionResult = null;
        AuthenticationBundle authenticationBundle = null;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 9: {
              // read only to move past the field; the value is not used
              AppUtils.readString(parcel, header);
              break;
            }
            case 8: {
              thirdString = AppUtils.readString(parcel, header);
              break;
            }
            case 7: {
              authenticationBundle = (AuthenticationBundle) AppUtils.readParcelable(parcel, header, AuthenticationBundle.CREATOR);
              break;
            }
            case 6: {
              actionResult = (ActionResult) AppUtils.readParcelable(parcel, header, ActionResult.CREATOR);
              break;
            }
            case 5: {
              analyticsEvent = (AnalyticsEvent) AppUtils.readParcelable(parcel, header, AnalyticsEvent.CREATOR);
              break;
            }
            case 4: {
              byteQuadWithStrings = (ByteQuadWithStrings) AppUtils.readParcelable(parcel, header, ByteQuadWithStrings.CREATOR);
              break;
            }
            case 3: {
              bytes = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 2: {
              secondString = AppUtils.readString(parcel, header);
              break;
            }
            case 1: {
              firstString = AppUtils.readString(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new ActionCallback(firstString, secondString, bytes, byteQuadWithStrings, analyticsEvent, actionResult, authenticationBundle, thirdString);
      }
      case 6: {
        final int end = AppUtils.readObjectHeader(parcel);
        CartUtils cartUtils = null;
        ChannelInfo channelInfo = null;
        byte[] bytes = null;
        ArrayList<BrandsRecompose> list = null;
        Double doubleValue = null;
        ArrayList<PriceAdjustment> list2 = null;
        ClientOptions clientOptions = null;
        Integer integer = null;
        BasketModel basketModel = null;
        String firstString = null;
        AttestationObject attestationObject = null;
        String secondString = null;
        ResultReceiver resultReceiver = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 14: {
              resultReceiver = (ResultReceiver) AppUtils.readParcelable(parcel, header, ResultReceiver.CREATOR);
              break;
            }
            case 13: {
              secondString = AppUtils.readString(parcel, header);
              break;
            }
            case 12: {
              attestationObject = (AttestationObject) AppUtils.readParcelable(parcel, header, AttestationObject.CREATOR);
              break;
            }
            case 11: {
              firstString = AppUtils.readString(parcel, header);
              break;
            }
            case 10: {
              basketModel = (BasketModel) AppUtils.readParcelable(parcel, header, BasketModel.CREATOR);
              break;
            }
            case 9: {
              integer = AppUtils.readIntegerObject(parcel, header);
              break;
            }
            case 8: {
              clientOptions = (ClientOptions) AppUtils.readParcelable(parcel, header, ClientOptions.CREATOR);
              break;
            }
            case 7: {
              list2 = AppUtils.readTypedArrayList(parcel, header, PriceAdjustment.CREATOR);
              break;
            }
            case 6: {
              doubleValue = AppUtils.readDoubleObject(parcel, header);
              break;
            }
            case 5: {
              list = AppUtils.readTypedArrayList(parcel, header, BrandsRecompose.CREATOR);
              break;
            }
            case 4: {
              bytes = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 3: {
              channelInfo = (ChannelInfo) AppUtils.readParcelable(parcel, header, ChannelInfo.CREATOR);
              break;
            }
            case 2: {
              cartUtils = (CartUtils) AppUtils.readParcelable(parcel, header, CartUtils.CREATOR);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AnalyticsEventKind(cartUtils, channelInfo, bytes, list, doubleValue, list2, clientOptions, integer, basketModel, firstString, attestationObject, secondString, resultReceiver);
      }
      case 5: {
        final int end = AppUtils.readObjectHeader(parcel);
        byte[][] arrays = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
            continue;
          }
          final int size = AppUtils.readSize(parcel, header);
          final int start = parcel.dataPosition();
          // an empty field stands for no array
          if (size == 0) {
            arrays = null;
            continue;
          }
          final int count = parcel.readInt();
          arrays = new byte[count][];
          for (int index = 0; index < count; index++) {
            arrays[index] = parcel.createByteArray();
          }
          parcel.setDataPosition(start + size);
        }
        AppUtils.checkOverread(parcel, end);
        return new BoxComposables(arrays);
      }
      case 4: {
        final int end = AppUtils.readObjectHeader(parcel);
        int value = 0;
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          switch ((char) header) {
            case 4: {
              value = AppUtils.readInt(parcel, header);
              break;
            }
            case 3: {
              third = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 2: {
              second = AppUtils.readByteArray(parcel, header);
              break;
            }
            case 1: {
              first = AppUtils.readByteArray(parcel, header);
              break;
            }
            default: {
              AppUtils.skipUnknownField(parcel, header);
              break;
            }
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new ShoppingResultViewModel(first == null ? null : zzgx.zzl(first, 0, first.length),
            second == null ? null : zzgx.zzl(second, 0, second.length),
            third != null ? zzgx.zzl(third, 0, third.length) : null, value);
      }
      case 3: {
        final int end = AppUtils.readObjectHeader(parcel);
        String string = null;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            string = AppUtils.readString(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new AddToCartEventData(string);
      }
      case 2: {
        final int end = AppUtils.readObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            flag = AppUtils.readBoolean(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BasketDetailsResponse(flag);
      }
      case 1: {
        final int end = AppUtils.readObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            flag = AppUtils.readBoolean(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BonusDiscountLineItem(flag);
      }
      case 0: {
        final int end = AppUtils.readObjectHeader(parcel);
        long value = 0L;
        while (parcel.dataPosition() < end) {
          final int header = parcel.readInt();
          if ((char) header != '\u0001') {
            AppUtils.skipUnknownField(parcel, header);
          }
          else {
            value = AppUtils.readLong(parcel, header);
          }
        }
        AppUtils.checkOverread(parcel, end);
        return new BannerStateHolder(value);
      }
    }
  }
}
