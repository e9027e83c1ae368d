/*
 * Builds the V320 dental-care sheet transport from a persisted CdsMapaAtendOdonto. load reads the
 * map by id and builds a multi-lotação header when a principal professional exists. It then
 * converts each dental attendance into a child transport. Each procedure is split by
 * ProcedimentoDbEnum into recognised and other SIA entries, both kept with their quantity.
 * Consultation types, oral-health surveillance, supplies and referrals are reduced to ids. The
 * header is assembled here from separate lotação lookups, whereas the V2000 loaders take a whole
 * header from HeaderTransmissibleLoader.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico.V320FichaAtendimentoOdontologicoChildTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico.V320FichaAtendimentoOdontologicoMasterTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico.V320ProcedimentoQuantidadeTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologico;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologicoProcedimento;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsMapaAtendOdonto;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.model.res.odonto.TipoConsultaOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoEncamOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoFornecimentoOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoVigSaudeBucal;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Declared for transport versions V2_1_0 through V3_2_0 and for the FICHA_ATENDIMENTO_ODONTOLOGICO
 * sheet kind, producing the V320 DTOs.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_ODONTOLOGICO)
public class V210CdsAtendOdontoTransmissibleLoader
        implements TransmissibleLoader<V320FichaAtendimentoOdontologicoMasterTransport> {

    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V320FichaAtendimentoOdontologicoMasterTransport load(Long id) throws Exception {
        // em.find returns null for an unknown id, and entity is dereferenced right after, so the
        // id must name an existing map.
        CdsMapaAtendOdonto entity = em.find(CdsMapaAtendOdonto.class, id);

        V320FichaAtendimentoOdontologicoMasterTransport transport = new V320FichaAtendimentoOdontologicoMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
        { // Carrega o header da ficha
            CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
            // Without a principal professional no header is built, even if other professionals are
            // listed.
            if (cdsProfissionalPrincipal != null) {
                // The header object is created here, so the date, IBGE code and both lotações must
                // all be set in this block.
                V320VariasLotacoesHeaderTransport headerForm = new V320VariasLotacoesHeaderTransport();
                headerForm.setDataAtendimento(entity.getDtMapa());
                Localidade localidadeOrigem = entity.getLocalidadeOrigem();
                if (localidadeOrigem != null) {
                    headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
                }

                // The principal's lotação is loaded whenever a principal exists.
                headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadV320LotacaoHeader(cdsProfissionalPrincipal.getId()));

                List<CdsProfissional> profissionais = entity.getProfissionais();
                // The shared-attendance lotação is filled only when exactly one extra professional
                // is listed. A list of [A] gives A's lotação. An empty list, a null list, or one
                // like [A, B] leaves the field unset.
                if (profissionais != null && profissionais.size() == 1) {
                    headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadV320LotacaoHeader(profissionais.get(0).getId()));
                }
                transport.setHeaderTransport(headerForm);
            }
        }

        // A fresh list is set before the loop because the loop appends to it through the getter;
        // any list the transport held before is replaced.
        transport.setAtendimentosOdontologicos(new ArrayList<V320FichaAtendimentoOdontologicoChildTransport>());

        for (CdsAtendimentoOdontologico atendimento : entity.getCdsAtendimentosOdontologicos()) {

            V320FichaAtendimentoOdontologicoChildTransport atendimentoTransport = new V320FichaAtendimentoOdontologicoChildTransport();
            atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
            atendimentoTransport
                    .setCnsCidadao(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
            atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
            // Unlike localAtendimento and turno, sexo is read without a null check, so each
            // attendance is expected to carry one.
            atendimentoTransport.setSexo(atendimento.getSexo().getId());
            CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
            if (null != localAtendimento) {
                atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
            }
            CdsTurno cdsTurno = atendimento.getCdsTurno();
            if (null != cdsTurno) {
                // A present turno must carry a tipoTurno, since its id is read unchecked.
                atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
            }
            atendimentoTransport.setNecessidadesEspeciais(atendimento.getStNecessidadesEspeciais());
            atendimentoTransport.setGestante(atendimento.getStGestante());
            TipoAtendimento tipoAtendimento = atendimento.getCdsTipoAtendimento();
            if (null != tipoAtendimento) {
                // A present TipoAtendimento record must hold its nested tipoAtendimento, whose id
                // is what the transport receives.
                atendimentoTransport.setTipoAtendimento(tipoAtendimento.getTipoAtendimento().getId());
            }

            // Each link row becomes a code-and-quantity pair in exactly one list. A code resolved
            // by getProcedimentoByCodigoInProcedimentosOdontologico goes to
            // procedimentosRealizados as the enum's code. Any other code keeps its raw MS value in
            // outrosSiaProcedimentos. The quantity always comes from the link row, not from the
            // procedure.
            for (CdsAtendimentoOdontologicoProcedimento procedimentoOdontologico : atendimento
                    .getCdsAtendOdontoProced()) {
                // Each link row must reference a procedure, as its MS code is read without a
                // check.
                Procedimento procedimento = procedimentoOdontologico.getProcedimento();
                ProcedimentoDbEnum procedimentoEnum = ProcedimentoDbEnum
                        .getProcedimentoByCodigoInProcedimentosOdontologico(procedimento.getCodigoMS());
                if (procedimentoEnum != null) {
                    // Adiciona no campo procedimento
                    V320ProcedimentoQuantidadeTransport procedimentoTrans = new V320ProcedimentoQuantidadeTransport();
                    procedimentoTrans.setCoMsProcedimento(procedimentoEnum.getCodigo());
                    procedimentoTrans.setQuantidade(procedimentoOdontologico.getQuantidade());
                    atendimentoTransport.getProcedimentosRealizados().add(procedimentoTrans);
                } else {
                    // Adiciona no campo outros sia
                    V320ProcedimentoQuantidadeTransport outrosSiaTrans = new V320ProcedimentoQuantidadeTransport();
                    outrosSiaTrans.setCoMsProcedimento(procedimento.getCodigoMS());
                    outrosSiaTrans.setQuantidade(procedimentoOdontologico.getQuantidade());
                    atendimentoTransport.getOutrosSiaProcedimentos().add(outrosSiaTrans);
                }
            }

            // This loop and the three after it turn each linked type record into the id of its
            // nested value, so every such nested value must be present.
            for (TipoConsultaOdonto tipoAtendimentoOdonto : atendimento.getCdsTipoConsultaOdonto()) {
                atendimentoTransport.getTiposConsultaOdonto().add(tipoAtendimentoOdonto.getTipoConsultaOdonto().getId());
            }
            for (TipoVigSaudeBucal vigilancia : atendimento.getCdsTipoVigSaudeBucal()) {
                atendimentoTransport.getTiposVigilanciaSaudeBucal().add(vigilancia.getVigilancia().getId());
            }
            for (TipoFornecimentoOdonto fornecimento : atendimento.getCdsTipoFornecimOdonto()) {
                atendimentoTransport.getTiposFornecimOdonto().add(fornecimento.getTipoFornecimento().getId());
            }
            for (TipoEncamOdonto conduta : atendimento.getCdsTipoEncamOdonto()) {
                atendimentoTransport.getTiposEncamOdonto().add(conduta.getTipoEncaminhamento().getId());
            }

            // The child is appended only after all its fields and lists are filled, in the order
            // the entity returns its attendances.
            transport.getAtendimentosOdontologicos().add(atendimentoTransport);
        }
        return transport;
    }
}
