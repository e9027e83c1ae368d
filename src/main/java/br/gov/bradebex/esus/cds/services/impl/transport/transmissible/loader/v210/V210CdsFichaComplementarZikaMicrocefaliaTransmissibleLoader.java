/*
 * Builds the transmission form for a complementary Zika/microcephaly record from its stored
 * entity. load reads the entity by id and fills the form identity. It asks
 * HeaderTransmissibleLoader for a single-lotação header for the record's professional, then sets
 * the form date and the origin municipality on that header. Last it copies the citizen, shift,
 * exam dates and exam result codes. Apart from the injected collaborators, no state is kept
 * between calls.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.complementarzikamicrocefalia.V321FichaComplementarZikaMicrocefaliaTransport;
import br.gov.bradebex.esus.model.cds.complementarzikamicrocefalia.CdsFichaComplementarZikaMicrocefalia;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;

import com.performer.util.NumberUtils;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Registers this loader for the complementary Zika/microcephaly form within transport versions
 * V2_1_0 to V3_2_1.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_COMPLEMENTAR_ZIKA_MICROCEFALIA)
public class V210CdsFichaComplementarZikaMicrocefaliaTransmissibleLoader implements TransmissibleLoader<V321FichaComplementarZikaMicrocefaliaTransport> {

    /**
     * Container-managed persistence context, used here only to read the record.
     */
    @PersistenceContext
    private EntityManager em;

    private @Inject HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V321FichaComplementarZikaMicrocefaliaTransport load(Long id) throws Exception {
        // The id must name an existing record, because em.find returns null for an unknown id and
        // the entity is dereferenced right after.
        CdsFichaComplementarZikaMicrocefalia entity = em.find(CdsFichaComplementarZikaMicrocefalia.class, id);

        V321FichaComplementarZikaMicrocefaliaTransport transport = new V321FichaComplementarZikaMicrocefaliaTransport();
        transport.setUuidFicha(entity.getUuid());
        // The stored origin type is converted to Integer for the transport field.
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTipoCdsOrigem()));

        // The header is always built, so the record is expected to have a professional. The shared
        // loader supplies the lotação data, and this method then sets the attendance date and,
        // when known, the IBGE municipality code.
        V321UnicaLotacaoHeaderTransport headerTransport = headerTransmissibleLoader.loadV321UnicaLotacaoHeader(entity.getProfissional().getId());
        headerTransport.setDataAtendimento(entity.getDtFichaComplementar());
        if (entity.getLocalidadeOrigem() != null) {
            headerTransport.setCodigoIbgeMunicipio(entity.getLocalidadeOrigem().getIbge());
        }
        transport.setHeaderTransport(headerTransport);
        transport.setCnsCidadao(entity.getCnsCidadao());
        transport.setCnsResponsavelFamiliar(entity.getCnsResponsavelFamiliar());
        // Shift is optional, and when it is absent turno is not set.
        if(entity.getCdsTurno() != null) {
            transport.setTurno(entity.getCdsTurno().getId());
        }
        // Exam dates are copied as they are, nulls included, while each result code below is
        // written only when its exam entity exists.
        transport.setDataRealizacaoTesteOlhinho(entity.getDtTesteOlhinho());
        transport.setDataRealizacaoExameFundoOlho(entity.getDtExameFundoOlho());
        transport.setDataRealizacaoTesteOrelhinha(entity.getDtExameOrelhinha());
        transport.setDataRealizacaoUSTransfontanela(entity.getDtUSTransfontanela());
        transport.setDataRealizacaoTomografiaComputadorizada(entity.getDtTomografiaComputadorizada());
        transport.setDataRealizacaoRessonanciaMagnetica(entity.getDtRessonanciaMagnetica());
        // Each result sends the id of its result enum. For example, a record with a testeOlhinho
        // but no exameFundoOlho fills coResultadoTesteOlhinho and never calls
        // setCoResultadoExameFundoOlho.
        if(entity.getTesteOlhinho() != null) {
            transport.setCoResultadoTesteOlhinho(entity.getTesteOlhinho().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        if(entity.getExameFundoOlho() != null) {
            transport.setCoResultadoExameFundoOlho(entity.getExameFundoOlho().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        if(entity.getExameOrelhinha() != null) {
            transport.setCoResultadoTesteOrelhinha(entity.getExameOrelhinha().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        if(entity.getUsTransfontanela() != null) {
            transport.setCoResultadoUsTransfontanela(entity.getUsTransfontanela().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        if(entity.getTomografiaComputadorizada() != null) {
            transport.setCoResultadoTomografiaComputadorizada(entity.getTomografiaComputadorizada().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        if(entity.getRessonanciaMagnetica() != null) {
            transport.setCoResultadoRessonanciaMagnetica(entity.getRessonanciaMagnetica().getFichaComplementarZikaMicrocefaliaResultadoExameDbEnum().getId());
        }
        return transport;
    }

}
