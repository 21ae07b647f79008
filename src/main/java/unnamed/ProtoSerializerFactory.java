package unnamed;

public final class ProtoSerializerFactory implements ProtoMarker<ProtoRecord.Builder> {
}
