/* Stand-in for the till application's uk.co.calvanex.beanstore.posbase.IMediaSupport (outside code, not in this project): called members only. */
package uk.co.calvanex.beanstore.posbase;

public interface IMediaSupport {
    IMedia getMedia(short a0, short a1);
    IMedia getLocalMedia();
}
