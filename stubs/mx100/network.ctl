# MX100 network (stand-in): device no, address, port, type, model, device name (DEVICE.DEVC_HARDWARE_ID)
1 127.0.0.1 5000 S MX100 MX100-1
