package uk.co.calvanex.system.iface;

/** The data root of an instance: mapping data and system data. */
public interface IRootData
{
  public IMappingData getMappingData();
  public void setMappingData(IMappingData mappingData);
  public ISystemData getSystemData();
  public IAppData getAppData();
}
