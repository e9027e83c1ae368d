/*
 * Builds the version 2.0 transport DTO for one home-care map record and its appointments. load
 * reads the CdsMapaAtendDomiciliar by id, fills a single-lotação header from the main
 * professional, then maps each CdsAtendimentoDomiciliar to a child transport. Procedures are split
 * into recognised home-care codes and other codes. The injected EntityManager and
 * HeaderTransmissibleLoader are the only state, and the entity is only read.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentodomiciliar.V2000FichaAtendimentoDomiciliarChildTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentodomiciliar.V2000FichaAtendimentoDomiciliarMasterTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsAtendimentoDomiciliar;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsMapaAtendDomiciliar;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Both version bounds are V2_0_0, so this loader applies to that one transport version only.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_0_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_DOMICILIAR)
public class V200CdsAtendimentoDomiciliarTransmissibleLoader implements TransmissibleLoader<V2000FichaAtendimentoDomiciliarMasterTransport> {

    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V2000FichaAtendimentoDomiciliarMasterTransport load(Long id) throws Exception {
        // A missing id makes find return null, so the uuid read on the next lines would throw.
        CdsMapaAtendDomiciliar entity = em.find(CdsMapaAtendDomiciliar.class, id);

        V2000FichaAtendimentoDomiciliarMasterTransport transport = new V2000FichaAtendimentoDomiciliarMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        CdsProfissional profissional = entity.getCdsProfissionalPrincipal();

        // Without a main professional no header is built, and the transport keeps no header.
        if (profissional != null) {
            V2000UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader.loadV2000UnicaLotacaoHeader(profissional.getId());
            headerForm.setDataAtendimento(entity.getDtMapa());

            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }

            transport.setHeaderTransport(headerForm);
        }

        // The list is set before the loop because children are added through the getter.
        transport.setAtendimentosDomiciliares(new ArrayList<V2000FichaAtendimentoDomiciliarChildTransport>());
        for (CdsAtendimentoDomiciliar atendimentoBean : entity.getCdsAtendimentosDomiciliares()) {
            V2000FichaAtendimentoDomiciliarChildTransport atendimentoTransport = new V2000FichaAtendimentoDomiciliarChildTransport();

            if (atendimentoBean.getCdsTurno() != null) {
                atendimentoTransport.setTurno(atendimentoBean.getCdsTurno().getTipoTurno().getId());
            }

            // The stored card number is encrypted and is decrypted here before it goes into the
            // DTO.
            atendimentoTransport.setCns(SymmetricEncryptionUtils.getInstance().decrypt(atendimentoBean.getNumCartaoSus()));
            atendimentoTransport.setDataNascimento(atendimentoBean.getDtNascimento());
            // Sex, place of care, home-care modality and care type are dereferenced with no null
            // checks, so each must be filled on every appointment or load throws.
            atendimentoTransport.setSexo(atendimentoBean.getSexo().getSexo().getId());
            atendimentoTransport.setLocalAtendimento(atendimentoBean.getLocalAtendimento().getId());
            atendimentoTransport.setAtencaoDomiciliarModalidade(atendimentoBean.getAtencaoDomiciliarModalidade().getTipoADModalidade().getId());
            atendimentoTransport.setTipoAtendimento(atendimentoBean.getCdsTipoAtendimentoV20().getTipoAtendimento().getId());

            // A new list is always set, so an appointment with no assessed conditions sends an
            // empty list, not null.
            List<Long> situacoesPresenteList = new ArrayList<Long>();

            for (CdsSituacaoPresente situacaoPresente : atendimentoBean.getCdsCondicoesAvaliadas()) {
                situacoesPresenteList.add(situacaoPresente.getTipoSituacaoPresente().getId());
            }
            atendimentoTransport.setSituacoesPresentes(situacoesPresenteList);

            if (atendimentoBean.getCid10() != null) {
                atendimentoTransport.setCid(atendimentoBean.getCid10().getCodigoCid10());
            }
            if (atendimentoBean.getCiap() != null) {
                atendimentoTransport.setCiap(atendimentoBean.getCiap().getCodigoCiap());
            }

            Set<Procedimento> procedimentos = atendimentoBean.getProcedimentos();

            List<String> procedimentosDbEnumAdList = new ArrayList<String>();
            List<String> outrosProcedimentosList = new ArrayList<String>();
            // A code found by getProcedimentoByCodigoInProcedimentosAdV20 adds the enum's id to
            // procedimentos. Any other code is copied raw into outrosProcedimentos. Unlike the
            // dental loader, no quantity is kept, and the Set means each procedure appears once.
            for (Procedimento procedimento : procedimentos) {

                ProcedimentoDbEnum procedimentoByCodigoInProcedimentosAd = ProcedimentoDbEnum.getProcedimentoByCodigoInProcedimentosAdV20(procedimento.getCodigoMS());
                if (procedimentoByCodigoInProcedimentosAd != null) {
                    procedimentosDbEnumAdList.add(procedimentoByCodigoInProcedimentosAd.getId());
                } else {
                    outrosProcedimentosList.add(procedimento.getCodigoMS());
                }
            }

            atendimentoTransport.setProcedimentos(procedimentosDbEnumAdList);
            atendimentoTransport.setOutrosProcedimentos(outrosProcedimentosList);

            // Conduct/outcome is optional; when absent the field stays at the transport's default.
            if (atendimentoBean.getCondutaDesfechoV20() != null) {
                atendimentoTransport.setCondutaDesfecho(atendimentoBean.getCondutaDesfechoV20().getTipoCondutaDesfecho().getId());
            }

            // Copied as-is, including null, with no conversion.
            atendimentoTransport.setStatusInicioAcompanhamentoPosObito(atendimentoBean.getStInicioAcompanhamentoPosObito());

            // Appended in the iteration order of the entity's appointment collection.
            transport.getAtendimentosDomiciliares().add(atendimentoTransport);
        }

        return transport;
    }

}
