package com.cytelin.v21.star.domain.mediatype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * To return instances of IMediaType
 */
public class MediaTypeHome {

  /**
   * @return the MediaType
   * @throws BOException
   * @throws RemoteException
   */
  public static IMediaType create() throws BOException, RemoteException {
    // Each call builds a fresh MediaType; nothing is cached or shared.
    return new MediaType();
  }
}
