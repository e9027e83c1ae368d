/*
 * Builds the home-visit form for transmission from a stored CdsMapaVisitaDomiciliar. load fills
 * the form identity and adds a single-lotação header from HeaderTransmissibleLoader only when the
 * map has a professional. It then turns each visit into a child entry. Each child carries the
 * decrypted card number, patient data, visit reasons, outcome, area and property data, and
 * nutrition measures. Sex, shift, outcome and property type are skipped when null.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.visitadomiciliar.MotivoVisitaDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.visitadomiciliar.V321FichaVisitaDomiciliarChildTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.visitadomiciliar.V321FichaVisitaDomiciliarMasterTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsMapaVisitaDomiciliar;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomicDesfecho;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomicMotivo;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomiciliar;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import com.performer.util.NumberUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Registers this loader for the home-visit form within transport versions V2_1_0 to V3_2_1.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_VISITA_DOMICILIAR)
public class V210CdsVisitaDomiciliarTransmissibleLoader implements TransmissibleLoader<V321FichaVisitaDomiciliarMasterTransport> {

    @PersistenceContext
    private EntityManager em;

    private @Inject HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V321FichaVisitaDomiciliarMasterTransport load(Long id) throws Exception {
        // The id must exist, because em.find returns null for an unknown id and the entity is
        // dereferenced right after.
        CdsMapaVisitaDomiciliar entity = em.find(CdsMapaVisitaDomiciliar.class, id);
        V321FichaVisitaDomiciliarMasterTransport transport = new V321FichaVisitaDomiciliarMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
        CdsProfissional profissional = entity.getProfissional();
        // Without a professional no header is set, while the visits are still filled.
        if (profissional != null) {
            V321UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader.loadV321UnicaLotacaoHeader(profissional.getId());
            headerForm.setDataAtendimento(entity.getDtMapa());
            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }
            transport.setHeaderTransport(headerForm);
        }

        // Starting from an empty list means a map with no visits still sends a list, and the loop
        // below appends to it.
        transport.setVisitasDomiciliares(new ArrayList<>());

        for (CdsVisitaDomiciliar visita : entity.getCdsVisitasDomiciliares()) {
            V321FichaVisitaDomiciliarChildTransport visitaTransport = new V321FichaVisitaDomiciliarChildTransport();
            // The card number is stored encrypted and sent decrypted through the shared
            // SymmetricEncryptionUtils instance.
            visitaTransport.setCnsCidadao(SymmetricEncryptionUtils.getInstance().decrypt(visita.getNumCartaoSus()));
            visitaTransport.setDtNascimento(visita.getDtNascimento());
            visitaTransport.setNumProntuario(visita.getNumProntuario());
            // Sex is optional here, so a visit without it leaves the child's sexo unset.
            if (visita.getSexo() != null) {
                visitaTransport.setSexo(visita.getSexo().getId());
            }
            visitaTransport.setStatusVisitaCompartilhadaOutroProfissional(visita.getStAcompanhadaOutroProf());
            if (visita.getCdsTurno() != null) {
                // Shift sends the id of its tipoTurno, not of the shift row itself.
                visitaTransport.setTurno(visita.getCdsTurno().getTipoTurno().getId());
            }

            // Reason rows without an identifier are skipped. For example, a visit with three
            // reason rows, one of them lacking its enum, sends two reason ids.
            for (CdsVisitaDomicMotivo motivoDomiciliar : visita.getCdsVisitaDomicMotivos()) {
                MotivoVisitaDbEnum motivoVisitaDbEnum = motivoDomiciliar.getIdentificador();
                if (motivoVisitaDbEnum != null) {
                    visitaTransport.getMotivosVisita().add(motivoVisitaDbEnum.getId());
                }
            }

            CdsVisitaDomicDesfecho cdsVisitaDomicDesfecho = visita.getCdsVisitaDomicDesfecho();
            // Only the outcome row is null-checked. Once it is present, its identificador is
            // dereferenced directly to send its id.
            if (cdsVisitaDomicDesfecho != null) {
                visitaTransport.setDesfecho(cdsVisitaDomicDesfecho.getIdentificador().getId());
            }
            // Microarea, the out-of-area flag and the nutrition weight and height are copied as
            // stored. The property type sends its entity id when present.
            visitaTransport.setMicroArea(visita.getMicroarea());
            visitaTransport.setStForaArea(visita.getStForaDeArea());
            CdsTipoImovel tipoImovelEntity = visita.getTipoImovel();
            if (tipoImovelEntity != null) {
                visitaTransport.setTipoDeImovel(tipoImovelEntity.getId());
            }
            visitaTransport.setPesoAcompanhamentoNutricional(visita.getPesoAcompanhamentoNutricional());
            visitaTransport.setAlturaAcompanhamentoNutricional(visita.getAlturaAcompanhamentoNutricional());
            transport.getVisitasDomiciliares().add(visitaTransport);
        }

        return transport;
    }
}
